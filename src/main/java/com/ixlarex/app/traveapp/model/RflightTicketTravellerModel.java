/*
 * Three public text fields for one traveller row, each null until set.
 */
package com.ixlarex.app.traveapp.model;

public class RflightTicketTravellerModel {
    public String traveller_name,flight_baggage,flight_pnr;
}
