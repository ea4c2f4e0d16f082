/*
 * One flight row whose r_-prefixed fields form a second set alongside the unprefixed ones. All
 * fields are text except i_connect_flag, which starts at 0.
 */
package com.ixlarex.app.traveapp.model;

public class ReturnInterFlightListModel {
    public String r_airlineCode,r_classCode,r_currencyCode,r_gross_fare,r_departureTime,r_arrivalTime,r_duration;
    public String r_fare;
    public String airlineCode,classcode,currencyCode,gross_fare,fare;
    public String departureTime,arrivalTime,duration,flightID,r_flightID;

    public int i_connect_flag;
}
