/*
 * Same eight public text price fields as Child, kept as a separate type for the infant lists of
 * AvailableFareDetails.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

public class Infant {
    public String grossAmount;
    public String basicAmount;
    public String fareBasis;
    public String fareType;
    public String yQ;
    public String commission;
    public String totalTaxAmount;
    public String taxDetails;
}
