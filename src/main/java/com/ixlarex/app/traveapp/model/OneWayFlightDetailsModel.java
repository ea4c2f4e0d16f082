/*
 * Plain public text fields for one flight row: fare, amounts, class, times, duration, and the
 * track and flight IDs. All are null until assigned.
 */
package com.ixlarex.app.traveapp.model;

public class OneWayFlightDetailsModel {
    public String fare;
    public String airlineCode;
    public String currencyCode;
    public String grossAmount;
    public String classCode;

    public String userTrackID;
    public String flightID;
    public String departureTime;
    public String arrivalTime;
    public String duration;
}
