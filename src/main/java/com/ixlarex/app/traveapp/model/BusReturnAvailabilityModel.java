/*
 * Holds one bus service result with the same fields, getters and setters as BusAvailabilityModel,
 * but it does not implement Parcelable, so it cannot be passed as a Parcelable the way that class
 * can. Values are stored as given: the setters do no checking, and the getters return the stored
 * reference, including for the two arrays.
 */
package com.ixlarex.app.traveapp.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class BusReturnAvailabilityModel {
    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    String operatorId;

    public String getService_key() {
        return Service_key;
    }

    public void setService_key(String service_key) {
        Service_key = service_key;
    }

    String Service_key;

    public String getService_Name() {
        return Service_Name;
    }

    public void setService_Name(String service_Name) {
        Service_Name = service_Name;
    }

    String Service_Name;

    public String getService_Number() {
        return Service_Number;
    }

    public void setService_Number(String service_Number) {
        Service_Number = service_Number;
    }

    String Service_Number;

    public String getTraveler_Agent_Name() {
        return Traveler_Agent_Name;
    }

    public void setTraveler_Agent_Name(String traveler_Agent_Name) {
        Traveler_Agent_Name = traveler_Agent_Name;
    }

    String Traveler_Agent_Name;

    public String getBus_Type_Name() {
        return Bus_Type_Name;
    }

    public void setBus_Type_Name(String bus_Type_Name) {
        Bus_Type_Name = bus_Type_Name;
    }

    String Bus_Type_Name;

    public String getStart_time() {
        return Start_time;
    }

    public void setStart_time(String start_time) {
        Start_time = start_time;
    }

    String Start_time;

    public String getArr_Time() {
        return Arr_Time;
    }

    public void setArr_Time(String arr_Time) {
        Arr_Time = arr_Time;
    }

    String Arr_Time;

    public String getTravelTime() {
        return TravelTime;
    }

    public void setTravelTime(String travelTime) {
        TravelTime = travelTime;
    }

    String TravelTime;

    public String getSource_ID() {
        return Source_ID;
    }

    public void setSource_ID(String source_ID) {
        Source_ID = source_ID;
    }

    String Source_ID;

    public String getDestination_ID() {
        return Destination_ID;
    }

    public void setDestination_ID(String destination_ID) {
        Destination_ID = destination_ID;
    }

    String Destination_ID;

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    /**
     * Fare is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    String Fare;

    public String getAvailable_seats() {
        return available_seats;
    }

    public void setAvailable_seats(String available_seats) {
        this.available_seats = available_seats;
    }

    /**
     * available_seats is text as well, with no link to the length of any array held here.
     */
    String available_seats;

    public String getJdate() {
        return jdate;
    }

    public void setJdate(String jdate) {
        this.jdate = jdate;
    }

    public String getBUS_START_DATE() {
        return BUS_START_DATE;
    }

    public void setBUS_START_DATE(String BUS_START_DATE) {
        this.BUS_START_DATE = BUS_START_DATE;
    }

    /**
     * jdate and BUS_START_DATE are independent strings; setting one does not change the other.
     */
    String jdate;
    String BUS_START_DATE;

    public String getLayout_id() {
        return layout_id;
    }

    public void setLayout_id(String layout_id) {
        this.layout_id = layout_id;
    }

    String layout_id;
    /**
     * Cancellationpolicy is stored as one string with no parsing, so any structure inside it is
     * left to the code that reads it.
     */
    String Cancellationpolicy;

    public String getCancellationpolicy() {
        return Cancellationpolicy;
    }

    public void setCancellationpolicy(String cancellationpolicy) {
        Cancellationpolicy = cancellationpolicy;
    }

    public String[] getBoarding_info() {
        return boarding_info;
    }

    public void setBoarding_info(String[] boarding_info) {
        this.boarding_info = boarding_info;
    }

    /**
     * The getter hands back this same array, so changing an element through it changes this model;
     * use the setter to replace the whole array.
     */
    String[] boarding_info;

    public String[] getDropping_info() {
        return dropping_info;
    }

    public void setDropping_info(String[] dropping_info) {
        this.dropping_info = dropping_info;
    }

    /**
     * Shared in the same way as boarding_info; both arrays stay null unless set.
     */
    String[] dropping_info;

}
