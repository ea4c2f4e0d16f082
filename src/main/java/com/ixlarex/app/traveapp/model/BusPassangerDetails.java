/*
 * Holds one passenger's name, age, gender and seat number as public strings.
 */
package com.ixlarex.app.traveapp.model;

public class BusPassangerDetails {

    public String passanger_name;
    public String passanger_age;
    public String passanger_gender;
    public String passager_seatNo;
}
