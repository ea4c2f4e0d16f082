/*
 * Return-leg flight segment: r_-prefixed schedule, route, terminal and currency fields as strings,
 * a connect flag, and the list of return fares. It is Serializable, and every field is
 * @Expose-marked for Gson. The constructor creates an empty fare list so fares can be appended
 * directly.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I_R_AvailSegmentReturn implements Serializable {

    @Expose
    public String r_airlineCode;
    @Expose
    public String r_flightNumber;
    @Expose
    public String r_flightID;
    @Expose
    public String r_aircraftType;
    @Expose
    public String r_origin;
    @Expose
    public String r_originAirportTermianl;
    @Expose
    public String r_departureDateTime;
    @Expose
    public String r_destination;
    @Expose
    public String r_destinationAirportTerminal;
    @Expose
    public String r_arrivalDateTime;
    @Expose
    public String r_via;
    @Expose
    public String r_noOfStop;
    @Expose
    public String r_duration;
    @Expose
    public String r_currencyConversionRate;
    @Expose
    public String r_currencyCode;

    /**
     * Unlike the other fields this is an int, so it reads as 0 when never set.
     */
    @Expose
    public int i_connect_flag;
    // Flight fare details array list
    @Expose
    public List<I_R_AvailableFareReturn> i_r_availableFareReturnList;

    /**
     * Gson calls this no-arg constructor, so a missing fare key leaves an empty list rather than
     * null.
     */
    public I_R_AvailSegmentReturn(){
        i_r_availableFareReturnList = new ArrayList<>();
    }
}
