/*
 * Public-field holder for a domestic flight booking: tracking id, flight entries, fare, currency,
 * airline code, base64 text and contact details, with no logic.
 */
package com.ixlarex.app.traveapp.model;

import java.util.ArrayList;

public class DomesticFlightBookDataModel {
    public String userTrackId;
    public ArrayList<FlightModel> flightModelList;
    public String grossFare;
    public String currencyCode;
    public String airlineCode;
    public String base64;
    public String userName;
    public String userPhone;
    public String userEmail;
    public String personNo;
}
