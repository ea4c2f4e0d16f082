/*
 * Public-field holder for a bus booking review: route, dates and times, seats, passenger names and
 * ages, contact details, agent, fares, bus type, reference and operator id.
 */
package com.ixlarex.app.traveapp.model;

public class FromBusReviewModel {
    public String fromCity;
    public String toCity;
    public String jDate;
    public String dateTime;
    public String depture_time;
    public String arrv_time;
    public String totalSelectedSeat;
    public String seat_list;
    public String name_list;
    public String email_id;
    public String mob_no;
    public String travel_agent;
    public String totalFare;
    public String serviceFee;
    public String busType;
    public String age_list;
    public String refNo;
    public String operatorID;



}
