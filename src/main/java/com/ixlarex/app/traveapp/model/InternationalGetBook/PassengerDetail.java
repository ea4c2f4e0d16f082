/*
 * Describes one traveller inside BookingDetails.PassengerDetails: type, name, passport data,
 * nationality, gender, age and birth date. Dates are plain strings, so their format is whatever
 * the caller supplies.
 */
package com.ixlarex.app.traveapp.model.InternationalGetBook;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerDetail implements Serializable {

    @Expose
    public String PassengerType;

    @Expose
    public String PassportNumber;

    @Expose
    public String Title;

    @Expose
    public String FirstName;

    @Expose
    public String LastName;

    @Expose
    public String PassportIssuingCountry;

    @Expose
    public String PassportExpiryDate;

    @Expose
    public String Nationality;

    @Expose
    public String Gender;

    @Expose
    public int Age;

    @Expose
    public String DateofBirth;

    /**
     * The segment list starts empty and non-null, while the baggage and meal request fields stay
     * null unless assigned.
     */
    @Expose
    public ArrayList<BookingFlightSegmentDetails> BookingSegments = new ArrayList<>();

    @Expose
    public BaggageRequestDetails BaggageRequest;
    @Expose
    public MealsRequest MealsRequest;
}
