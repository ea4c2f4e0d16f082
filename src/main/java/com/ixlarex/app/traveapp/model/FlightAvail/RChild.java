/*
 * Same eight public text price fields as Child, used as the element type of childList in
 * RAvailableFareDetails.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

public class RChild {
    public String grossAmount;
    public String basicAmount;
    public String fareBasis;
    public String fareType;
    public String yQ;
    public String commission;
    public String totalTaxAmount;
    public String taxDetails;
}
