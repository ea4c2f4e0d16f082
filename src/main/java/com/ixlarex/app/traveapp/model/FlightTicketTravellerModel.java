/*
 * Public strings for one traveller's name, PNR and baggage on a ticket.
 */
package com.ixlarex.app.traveapp.model;

public class FlightTicketTravellerModel {
    public String traveller_name;
    public String flight_pnr;
    public String flight_baggage;
}
