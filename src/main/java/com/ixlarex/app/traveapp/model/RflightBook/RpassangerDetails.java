/*
 * Plain holder for one passenger in RflightTicketDetails. It repeats the fields of
 * ReturnPassangerDetails and adds ticket ledger strings and the passenger's own segment list.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

import java.util.List;

public class RpassangerDetails {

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
    public String ledder_issueInExchangeFor;
    public String ledder_fareCalculation;
    public String ledder_endorsementRestriction;
    /**
     * Null until assigned. Each RbookingSegment holds one segment's fare, tax and preference data.
     */
    public List<RbookingSegment> bookingSegmentList;
}
