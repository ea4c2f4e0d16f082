/*
 * Groups one booking's ticket data as strings: passenger counts, booking info, contact address,
 * ticket number, and terminal and agent details. It also holds lists of passengers and airlines.
 * Neither list is created here, so both stay null until a caller assigns them.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

import java.util.List;

public class FlightTicketDetails {

    // OTHER
    public String adultCount;
    /**
     * Passenger counts are strings, so they must be parsed before any arithmetic or comparison.
     */
    public String childCount;
    public String infantCount;
    public String totalSegment;
    public String bookingType;
    public String currency_code;
    public String issueDateTime;
    public String travelType;
    public String booking_remarks;

    // PAX ADDRESS
    public String title;
    /**
     * The plain address fields below belong to the booking contact, not the terminal.
     */
    public String name;
    public String address;
    public String contactNo;
    public String email;
    public String city;
    public String countryId;
    public String pinCode;

    // TICKET
    public String iata_ticketNumber;

    /**
     * The passengers of this ticket.
     */
    public List<PassangerDetails> passangerDetailsList;

    // Airline
    public List<AirlineDetails> airlineDetailsList;

    // TERMINAL
    public String amount;
    /**
     * Amounts are strings; totalAmount is stored as given and is not derived here from amount and
     * otherCharges.
     */
    public String otherCharges;
    public String totalAmount;
    public String tourCode;
    public String hermesPNR;
    public String crsPNR;
    public String iataAgentNumber;
    public String iataAgentName_one;
    public String iataAgentName_two;
    public String terminalName;

    public String transactionId;
    public String baseDestination;
    public String baseOrigin;

    /**
     * The terminal_ fields hold the terminal's own address and contact, separate from the contact
     * address above.
     */
    public String terminal_city;
    public String terminal_add_one;
    public String terminal_add_two;
    public String terminal_state;
    public String terminal_cont_no;
    public String terminal_emailID;
    public String terminal_country;
}
