/*
 * Holds the same flight search fields as FlightModel, as plain public strings with no Parcelable
 * support, accessors or logic.
 */
package com.ixlarex.app.traveapp.model;

public class FlightReturnModel {
    public String fromCity, toCity, classes, personNo, fromDayInt, fromDayString, fromMonthInt, fromMonthString, fromYear;
    public String toDayInt, toDayString, toMonthString, toMonthInt, toYear;
    public String  fromAirport, toAirport,adultNo,childNo,infantNo;
}
