/*
 * Plain holder for one airline entry in RflightTicketDetails: name, PNR, address, contact details
 * and code, all as strings.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

public class RairlingDetails {

    public String airlineName;
    public String airlinePNR;
    public String add_one;
    public String add_two;
    public String airline_city;
    public String cont_no;
    public String faxNo;
    public String email_id;
    public String airline_code;
}
