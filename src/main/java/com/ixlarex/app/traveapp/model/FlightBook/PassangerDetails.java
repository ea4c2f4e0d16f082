/*
 * Holds one passenger's title, name, type, age, identity proof, ticket number and fare text as
 * strings, together with the flight segments booked for that passenger.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

import java.util.List;

public class PassangerDetails {


     public String passanngerTitle;
     // FirstName
    public String passangerFirstName;
    //lastName
    public String passangerLastName;
    // Passanger type
    public String passangerType;
    // Age
    public String passanger_age;
    public String passanger_identityProofID;
    public String passanger_identityProofNumber;
    public String passanger_personOrgID;
    public String passangerTransmissionControlNo;

    // Ticket number
    public String passanger_ticketNo;

    /**
     * The ledder_ fields carry endorsement, fare calculation and exchange text for this
     * passenger's ticket.
     */
    public String ledder_endorsementRestriction;
    public String ledder_fareCalculation;
    public String ledder_issueInExchangeFor;


    /**
     * Left null until assigned, since no constructor creates it.
     */
    public List<BookingSegment> bookingSegmentList;
}
