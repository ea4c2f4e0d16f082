/*
 * Keeps booked tickets in one static list that every caller shares and that starts as null.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

import java.util.List;

public class FlightBookResponse {

    public static List<FlightTicketDetails> flightTicketDetailsList;
}
