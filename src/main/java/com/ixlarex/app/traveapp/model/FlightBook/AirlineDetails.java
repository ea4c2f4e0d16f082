/*
 * Plain data holder for one airline's name, PNR, address and contact fields, all kept as public
 * strings.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

public class AirlineDetails {

    public String airlineName;

    public String airlinePNR;
    public String add_one;
    public String add_two;
    public String airline_city;
    public String airline_code;
    public String faxNo;
    public String cont_no;
    public String email_id;
}
