/*
 * Holds one flight segment of an availability result, with three lists of fare options attached.
 * Every scalar value stays a String, including times, duration, stop count and conversion rate, so
 * any arithmetic or date handling is left to the caller. The fare lists are null until their
 * setters run. Setters keep the caller's list object itself, so later changes to that list show
 * through the getters.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

import java.util.ArrayList;

public class AvailSegment {
    /**
     * Field names start with a capital letter, so setters can assign them without this., because
     * the lowercase parameter is a different identifier. Renaming a parameter to match its field
     * exactly would turn the assignment into a self-assignment that leaves the field unchanged.
     */
    String FlightId;
    String AirlineCode;
    String FlightNumber;
    String AirCraftType;
    String Origin;
    String OriginAirportTerminal;
    String Destination;
    String DestinationAirportTerminal;
    /**
     * Departure and arrival keep whatever text they were set with. Nothing here parses or
     * validates them, so comparing or sorting by them needs conversion first.
     */
    String DepartureDateTime;
    String ArrivalDateTime;
    String Duration;
    /**
     * The stop count is a String, not an int. A check for zero stops must compare against whatever
     * text was stored, and null is possible if it was never set.
     */
    String NumberofStops;
    String Via;
    String CurrencyCode;
    String Currency_Conversion_Rate;



    /**
     * The three fare lists are independent and none is derived from another. Setting one leaves
     * the other two as they were, which is null if they were never set.
     */
    ArrayList<AvailableFareDetails> availableFareDetailses;
    ArrayList<AvailableFareDetails> connectAvailableFareDetailses;
    ArrayList<AvailableFareDetails> directAvailableFareDetailses;


    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this segment's data.
     */
    public ArrayList<AvailableFareDetails> getDirectAvailableFareDetailses() {
        return directAvailableFareDetailses;
    }

    public void setDirectAvailableFareDetailses(ArrayList<AvailableFareDetails> directAvailableFareDetailses) {
        this.directAvailableFareDetailses = directAvailableFareDetailses;
    }

    public ArrayList<AvailableFareDetails> getConnectAvailableFareDetailses() {
        return connectAvailableFareDetailses;
    }

    public void setConnectAvailableFareDetailses(ArrayList<AvailableFareDetails> connectAvailableFareDetailses) {
        this.connectAvailableFareDetailses = connectAvailableFareDetailses;
    }

    public ArrayList<AvailableFareDetails> getAvailableFareDetailses() {
        return availableFareDetailses;
    }

    public void setAvailableFareDetailses(ArrayList<AvailableFareDetails> availableFareDetailses) {
        this.availableFareDetailses = availableFareDetailses;
    }

    public String getFlightId() {
        return FlightId;
    }

    public void setFlightId(String flightId) {
        FlightId = flightId;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public String getAirCraftType() {
        return AirCraftType;
    }

    public void setAirCraftType(String airCraftType) {
        AirCraftType = airCraftType;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getOriginAirportTerminal() {
        return OriginAirportTerminal;
    }

    public void setOriginAirportTerminal(String originAirportTerminal) {
        OriginAirportTerminal = originAirportTerminal;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getDestinationAirportTerminal() {
        return DestinationAirportTerminal;
    }

    public void setDestinationAirportTerminal(String destinationAirportTerminal) {
        DestinationAirportTerminal = destinationAirportTerminal;
    }

    public String getDepartureDateTime() {
        return DepartureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        DepartureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return ArrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        ArrivalDateTime = arrivalDateTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getNumberofStops() {
        return NumberofStops;
    }

    public void setNumberofStops(String numberofStops) {
        NumberofStops = numberofStops;
    }

    public String getVia() {
        return Via;
    }

    public void setVia(String via) {
        Via = via;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getCurrency_Conversion_Rate() {
        return Currency_Conversion_Rate;
    }

    public void setCurrency_Conversion_Rate(String currency_Conversion_Rate) {
        Currency_Conversion_Rate = currency_Conversion_Rate;
    }




}
