/*
 * Plain holder for one passenger in ReturnIndianFlightBookModel. Every value, age included, is a
 * String, so callers must parse any numbers themselves.
 */
package com.ixlarex.app.traveapp.model.ReturnFlightBook;

public class ReturnPassangerDetails {

    public String passanngerTitle;
    public String passangerFirstName;
    public String passangerLastName;
    public String passangerType;
    public String passanger_personOrgID;
    public String passanger_identityProofNumber;
    public String passanger_identityProofID;
    public String passangerTransmissionControlNo;
    public String passanger_age;
    public String passanger_ticketNo;
}
