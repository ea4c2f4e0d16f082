/*
 * Plain holder pairing a PNR and transaction id with passenger details.
 */
package com.ixlarex.app.traveapp.model.ReturnFlightBook;

import java.util.List;

public class ReturnIndianFlightBookModel {

    public String pnrNo, transactionId;
    public List<ReturnPassangerDetails> passangerDetailsList;
}
