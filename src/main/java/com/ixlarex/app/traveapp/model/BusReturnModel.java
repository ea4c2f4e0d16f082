/*
 * Holds a round-trip bus search as plain strings: the two cities, the outbound and return dates
 * each split into day number, weekday, month and year parts, and a station and destination
 * identifier. Callers fill it through setters and read it back through getters. Nothing is
 * derived, parsed or checked, so any field read before its setter runs is null.
 */
package com.ixlarex.app.traveapp.model;

public class BusReturnModel {
    /**
     * All fields are package-private, so other classes in this package can read or write them
     * directly, bypassing the accessors. Dates are kept as separate strings rather than a date
     * type, so callers parse the Int parts themselves (for example, Integer.parseInt on a day of
     * "07" gives 7) and must set related parts together.
     */
    String fromCity, toCity, fromJourneyDayInt, fromJourneyDayString, fromJourneyMonthInt, fromJourneyMonthString, fromJourneyYearInt, returnJourneyDayInt, returnJourneyDayString, returnJourneyMonthString, returnJourneyMonthInt, returnJourneyYearInt,busStationID,busDestinationID;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromJourneyDayInt() {
        return fromJourneyDayInt;
    }

    public void setFromJourneyDayInt(String fromJourneyDayInt) {
        this.fromJourneyDayInt = fromJourneyDayInt;
    }

    public String getFromJourneyDayString() {
        return fromJourneyDayString;
    }

    public void setFromJourneyDayString(String fromJourneyDayString) {
        this.fromJourneyDayString = fromJourneyDayString;
    }

    public String getFromJourneyMonthInt() {
        return fromJourneyMonthInt;
    }

    public void setFromJourneyMonthInt(String fromJourneyMonthInt) {
        this.fromJourneyMonthInt = fromJourneyMonthInt;
    }

    public String getFromJourneyMonthString() {
        return fromJourneyMonthString;
    }

    public void setFromJourneyMonthString(String fromJourneyMonthString) {
        this.fromJourneyMonthString = fromJourneyMonthString;
    }

    public String getFromJourneyYearInt() {
        return fromJourneyYearInt;
    }

    public void setFromJourneyYearInt(String fromJourneyYearInt) {
        this.fromJourneyYearInt = fromJourneyYearInt;
    }

    /**
     * The return-date parts mirror the outbound ones, and nothing here checks that the return date
     * falls on or after the outbound date.
     */
    public String getReturnJourneyDayInt() {
        return returnJourneyDayInt;
    }

    public void setReturnJourneyDayInt(String returnJourneyDayInt) {
        this.returnJourneyDayInt = returnJourneyDayInt;
    }

    public String getReturnJourneyDayString() {
        return returnJourneyDayString;
    }

    public void setReturnJourneyDayString(String returnJourneyDayString) {
        this.returnJourneyDayString = returnJourneyDayString;
    }

    public String getReturnJourneyMonthString() {
        return returnJourneyMonthString;
    }

    public void setReturnJourneyMonthString(String returnJourneyMonthString) {
        this.returnJourneyMonthString = returnJourneyMonthString;
    }

    public String getReturnJourneyMonthInt() {
        return returnJourneyMonthInt;
    }

    public void setReturnJourneyMonthInt(String returnJourneyMonthInt) {
        this.returnJourneyMonthInt = returnJourneyMonthInt;
    }

    public String getReturnJourneyYearInt() {
        return returnJourneyYearInt;
    }

    public void setReturnJourneyYearInt(String returnJourneyYearInt) {
        this.returnJourneyYearInt = returnJourneyYearInt;
    }

    /**
     * Identifier strings are stored exactly as given, and nothing here ties them to fromCity or
     * toCity.
     */
    public String getBusStationID() {
        return busStationID;
    }

    public void setBusStationID(String busStationID) {
        this.busStationID = busStationID;
    }

    public String getBusDestinationID() {
        return busDestinationID;
    }

    public void setBusDestinationID(String busDestinationID) {
        this.busDestinationID = busDestinationID;
    }
}
