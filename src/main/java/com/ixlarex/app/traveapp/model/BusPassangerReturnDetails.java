/*
 * Same four public string fields as BusPassangerDetails, kept as a separate type.
 */
package com.ixlarex.app.traveapp.model;

public class BusPassangerReturnDetails {

    public String passanger_name;
    public String passanger_age;
    public String passanger_gender;
    public String passager_seatNo;
}
