/*
 * Holds a car-rental search and lets Android pass it between components as a Parcelable. The
 * search covers source and destination city, day, month and year parts, number of days, pick-up
 * time and a selected-option value. writeToParcel writes the nine strings in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR is what the platform calls to
 * rebuild instances.
 */
package com.ixlarex.app.traveapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarStationModel implements Parcelable {
    String sourceCity, destinationCity, dayNo, totalDays, pickUpTime, radioChecked, yearDigit, monthNo, monthName;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthNo() {
        return monthNo;
    }

    public void setMonthNo(String monthNo) {
        this.monthNo = monthNo;
    }

    public String getYearDigit() {
        return yearDigit;
    }

    public void setYearDigit(String yearDigit) {
        this.yearDigit = yearDigit;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDayNo() {
        return dayNo;
    }

    public void setDayNo(String dayNo) {
        this.dayNo = dayNo;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getRadioChecked() {
        return radioChecked;
    }

    public void setRadioChecked(String radioChecked) {
        this.radioChecked = radioChecked;
    }

    /**
     * Leaves every field null, for callers that fill it through setters.
     */
    public CarStationModel() {


    }

    /**
     * Sets all nine fields at once. The arguments are positional strings, so swapping two of them
     * still compiles but stores the wrong values.
     */
    public CarStationModel(String sourceCity, String destinationCity, String dayNo, String totalDays, String pickUpTime, String radioChecked, String yearDigit, String monthNo, String monthName) {
        this.sourceCity = sourceCity;
        this.destinationCity = destinationCity;
        this.dayNo = dayNo;
        this.totalDays = totalDays;
        this.pickUpTime = pickUpTime;
        this.radioChecked = radioChecked;
        this.yearDigit = yearDigit;
        this.monthNo = monthNo;
        this.monthName = monthName;
    }


    /**
     * Android looks up this public static CREATOR field to unparcel the type, and newArray gives
     * typed arrays for parcelled arrays.
     */
    public static final Creator<CarStationModel> CREATOR = new Creator<CarStationModel>() {
        @Override
        public CarStationModel[] newArray(int size) {
            return new CarStationModel[size];
        }

        @Override
        public CarStationModel createFromParcel(Parcel source) {
            return new CarStationModel(source);
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. Adding or moving a field needs the same change in
        // the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(sourceCity);
        dest.writeString(destinationCity);
        dest.writeString(dayNo);
        dest.writeString(totalDays);
        dest.writeString(pickUpTime);
        dest.writeString(radioChecked);
        dest.writeString(yearDigit);
        dest.writeString(monthNo);
        dest.writeString(monthName);


    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, and null strings written there
     * come back as null.
     */
    public CarStationModel(Parcel in) {
        this.sourceCity = in.readString();
        this.destinationCity = in.readString();
        this.dayNo = in.readString();
        this.totalDays = in.readString();
        this.pickUpTime = in.readString();
        this.radioChecked = in.readString();
        this.yearDigit = in.readString();
        this.monthNo = in.readString();
        this.monthName = in.readString();
    }
}
