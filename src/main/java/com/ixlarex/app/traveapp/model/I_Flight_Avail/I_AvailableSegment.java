/*
 * Gives the one-way segment model access to fields declared in the round-trip
 * I_R_AvailableSegment, adding no fields of its own. Each member copies a string straight in or
 * out: times, duration, stop count and currency rate stay text exactly as given, with no parsing,
 * so callers compare or format them themselves. This class adds getters for six fields (flight id,
 * airline code, departure and arrival times, duration and currency code); the rest are only
 * written here. The fare list setter keeps the caller's list behind a read-only wrapper instead of
 * copying it.
 */
package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableSegment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A one-way international segment: the fields of the round-trip I_R_AvailableSegment, with the
 * accessors the one-way search and its adapter call.
 */
public class I_AvailableSegment extends I_R_AvailableSegment {

    public String getFlightID() {
        return flightID;
    }

    public void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * The setter name keeps the inherited field's spelling, so any caller must use this exact
     * name.
     */
    public void setOriginAirportTermianl(String originAirportTermianl) {
        this.originAirportTermianl = originAirportTermianl;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationAirportTerminal(String destinationAirportTerminal) {
        this.destinationAirportTerminal = destinationAirportTerminal;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setNoOfStop(String noOfStop) {
        this.noOfStop = noOfStop;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyConversionRate(String currencyConversionRate) {
        this.currencyConversionRate = currencyConversionRate;
    }

    /**
     * Keeps a read-only view of the caller's list, not a copy.
     */
    public void setI_availableFareDetailsArrayList(ArrayList<I_AvailableFareDetails> i_availableFareDetailsArrayList) {
        // Changes to the caller's ArrayList after this call stay visible through the segment,
        // while writes through the wrapper throw UnsupportedOperationException. A null list throws
        // NullPointerException here.
        this.i_r_availableFareDetailsArrayList = Collections.unmodifiableList(i_availableFareDetailsArrayList);
    }
}
