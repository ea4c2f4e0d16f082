/*
 * Outbound segment of an availability result: schedule, route, terminal and currency fields as
 * strings, plus its fare options. I_R_AvailSegmentReturn mirrors it with r_ names for the return
 * leg.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I_R_AvailableSegment implements Serializable {
    @Expose
    public String airlineCode;
    @Expose
    public String flightNumber;
    @Expose
    public String flightID;
    @Expose
    public String aircraftType;
    @Expose
    public String origin;
    @Expose
    public String originAirportTermianl;
    @Expose
    public String departureDateTime;
    @Expose
    public String destination;
    @Expose
    public String destinationAirportTerminal;
    @Expose
    public String arrivalDateTime;
    @Expose
    public String via;
    @Expose
    public String noOfStop;
    @Expose
    public String duration;
    @Expose
    public String currencyConversionRate;
    @Expose
    public String currencyCode;

    // Flight fare details array list
    @Expose
    public List<I_R_AvailableFareDetails> i_r_availableFareDetailsArrayList;
    /**
     * Gson uses this no-arg constructor, so an absent fare key leaves an empty list rather than
     * null, and fares can be added without a null check.
     */
    public I_R_AvailableSegment(){
        i_r_availableFareDetailsArrayList = new ArrayList<>();
    }
}
