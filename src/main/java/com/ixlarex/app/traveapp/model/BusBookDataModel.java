/*
 * Gathers one bus booking's values in public String fields with no accessors. Fields named as
 * lists, such as namesList or seatNumberList, are single Strings, so several passengers' values
 * must be joined into one string before they are assigned.
 */
package com.ixlarex.app.traveapp.model;

public class BusBookDataModel {

    public String contactNo;
    public String emailID;
    public String seatFareList;
    public String seatTypeIds;
    public String serviceID;
    public String boardingId;
    public String droppingId;
    public String operatorID;
    public String sourceStationID;
    public String destinationStationID;
    public String seatTypesList;
    public String namesList;
    public String gendersList;
    public String ageList;
    public String seatNumberList;
    public String seatLayoutUniqueId;
    public String jdate;
    public String layout_id;
    public String isAcSeat;
    public String serviceTaxList;
    public String destinationCity;

}
