/*
 * Describes one flight segment of a domestic booking by its flight and class codes plus passenger
 * extras: special service, frequent-flyer programme and number, meal, and seat preference. All
 * seven values are strings that are stored and returned as given, with no defaults, so any value
 * left unset reads as null.
 */
package com.ixlarex.app.traveapp.model;

public class DomesticFlightBookingSegmentsModel {
    /**
     * Fields are package-private, so code in the same package can bypass the accessors, and none
     * are validated against each other.
     */
    String flightID, classCode, specialServiceCode, frequentFlyerID, frequentFlyerNumber, mealCode, seatPreferID;

    public String getFlightID() {
        return flightID;
    }

    public void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getSpecialServiceCode() {
        return specialServiceCode;
    }

    public void setSpecialServiceCode(String specialServiceCode) {
        this.specialServiceCode = specialServiceCode;
    }

    public String getFrequentFlyerID() {
        return frequentFlyerID;
    }

    public void setFrequentFlyerID(String frequentFlyerID) {
        this.frequentFlyerID = frequentFlyerID;
    }

    public String getFrequentFlyerNumber() {
        return frequentFlyerNumber;
    }

    public void setFrequentFlyerNumber(String frequentFlyerNumber) {
        this.frequentFlyerNumber = frequentFlyerNumber;
    }

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public String getSeatPreferID() {
        return seatPreferID;
    }

    public void setSeatPreferID(String seatPreferID) {
        this.seatPreferID = seatPreferID;
    }
}
