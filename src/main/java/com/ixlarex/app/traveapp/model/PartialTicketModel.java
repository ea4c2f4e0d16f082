/*
 * Sixteen public String fields for one ticket line, covering segment, passenger, fares, route and
 * ticket status.
 */
package com.ixlarex.app.traveapp.model;

public class PartialTicketModel {
    public String segmentId, flightNo, passangerType, paxNo, fName, lName, dep_time, arrivalDate, basicAmount, grossAmount,
            totalTax, classCode, origin, destination, ticketNo, ticketStatus;
}
