/*
 * Keeps the ticket list in a static field, so every instance shares one list.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

import java.util.List;

public class RflightBookResponse {

    public static List<RflightTicketDetails> flightTicketDetailsList;
}
