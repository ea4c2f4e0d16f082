/*
 * Plain holder for one flight segment of an RpassangerDetails entry: times, flight number,
 * airports, class, fares, taxes and passenger preferences. Every amount and date is a String, so
 * no arithmetic or date parsing happens here.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

import java.util.List;

public class RbookingSegment {

    public String segment_departureDateTime;
    public String segment_arrivalDateTime;
    public String segment_flightNumber;
    public String segment_airCraftType;
    public String segment_originAirport;
    public String segment_destinationAirport;
    public String segment_classCode;
    /**
     * The currency, gross, tax, equivalent-fare and fee values are raw text, so compare or add
     * them only after parsing.
     */
    public String segment_currencyCode;
    public String segment_grossAmount;
    public String segment_totalTaxAmount;
    public String segment_equivalentFare;
    public String segment_stopOverAllowed;
    public String segment_transactionFee;
    public String segment_frequentFlyerNo;
    public String segment_seatPreferID;
    public String segment_frequentFlyerID;
    public String segment_baggageAllowed;
    public String segment_classCodeDesc;
    public String segment_basicAmount;
    public String segment_fareBasis;
    public String segment_basicCurrencyCode;
    public String segment_ServiceCharge;
    public String segment_ticketNumber;
    public String segment_origin;
    public String segment_destination;
    /**
     * Per-tax breakdown for this segment. It is null until assigned, so check it before iterating.
     */
    public List<RtaxDetails> taxDetailsList;
    public String segment_mealCode;
    public String segment_specialServiceCode;
    public String segment_airlineCode;
}
