/*
 * Holds one booked flight leg as flat public fields, almost all strings, so amounts, dates and
 * counts arrive unparsed and must be converted by whoever reads them. Each segment carries its own
 * list of TaxDetails, and PassangerDetails holds a list of these segments.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

import java.util.List;

public class BookingSegment {


    // Ticket
    public String segment_ticketNumber;

    // Class Code
    public String segment_classCode;

    // Transaction Fee
    public String segment_transactionFee;
    public String segment_specialServiceCode;

    public String segment_baggageAllowed;

    // fare
    public String segment_equivalentFare;
    public String segment_currencyCode;

    // Airport
    public String segment_originAirport;
    public String segment_destinationAirport;
    // Date Time
    public String segment_departureDateTime;
    public String segment_arrivalDateTime;
    public String segment_frequentFlyerID;

    public String segment_frequentFlyerNo;

    public String segment_airCraftType;

    // Amount
    public String segment_basicAmount;
    /**
     * Amounts sit beside their own currency codes, so sums across segments must first check that
     * the currencies match.
     */
    public String segment_basicCurrencyCode;
    public String segment_fareBasis;
    public String segment_flightNumber;
    public String segment_seatPreferID;
    public String segment_stopOverAllowed;
    public String segment_grossAmount;
    public String segment_ServiceCharge;
    public String segment_classCodeDesc;
    public String segment_origin;
    public String segment_destination;
    public String segment_airlineCode;
    public String segment_totalTaxAmount;
    public String segment_mealCode;
    /**
     * No constructor creates this list, so it stays null until a caller assigns one; check it
     * before iterating.
     */
    public List<TaxDetails> taxDetailsList;
}
