/*
 * Plain holder for one booked ticket in RflightBookResponse. It covers amounts and passenger
 * counts, customer contact, terminal and IATA agent data, issue details, passengers, PNRs and
 * airlines. Every scalar is a String, counts and amounts included, so callers must parse before
 * doing arithmetic.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

import java.util.List;

public class RflightTicketDetails {

    public String totalAmount;
    public String amount;
    public String otherCharges;
    public String currency_code;
    public String childCount;
    public String infantCount;
    public String bookingType;
    public String adultCount;
    public String title;
    public String name;
    public String address;
    public String countryId;
    public String city;
    public String pinCode;
    public String email;
    public String contactNo;
    public String terminalName;
    public String terminal_add_one;
    public String terminal_add_two;
    public String terminal_city;
    public String terminal_state;
    public String terminal_country;
    public String terminal_cont_no;
    public String terminal_emailID;
    public String iataAgentNumber;
    public String iataAgentName_two;
    public String iataAgentName_one;
    public String iata_ticketNumber;
    public String issueDateTime;
    public String travelType;
    /**
     * Null until assigned. Each passenger carries its own segment list.
     */
    public List<RpassangerDetails> passangerDetailsList;
    public String transactionId;
    public String totalSegment;
    public String baseOrigin;
    public String baseDestination;
    /**
     * Two separate PNR strings are kept side by side; neither is derived from the other here.
     */
    public String hermesPNR;
    public String crsPNR;
    public String tourCode;
    public String booking_remarks;
    public List<RairlingDetails> airlineDetailsList;
}
