/*
 * Public-field holder for one leg of a domestic return trip: fare, currency, airline, flight and
 * class codes, times, duration and tracking id.
 */
package com.ixlarex.app.traveapp.model;

public class DomesticReturnDataModel {
    public String grossFare;
    public String currencyCode;
    public String airlineCode;
    public String fare;
    public String flightID;
    public String classCode;
    public String departureTime;
    public String duration;
    public String userTrackID;
    public String arrivalTime;
}
