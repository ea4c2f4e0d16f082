/*
 * Carries a bus search: source and destination city names and station IDs, plus the outward and
 * return journey dates split into day, month and year parts, all as strings. It is Parcelable. The
 * Parcel constructor and writeToParcel must list the same fourteen strings in the same order for a
 * copy to come back intact.
 */
package com.ixlarex.app.traveapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BusModel implements Parcelable {

    /**
     * No-argument constructor for filling the model through setters; the Parcel constructor is the
     * one CREATOR calls.
     */
    public BusModel() {
    }

    public String getBusStationID() {
        return busStationID;
    }

    public void setBusStationID(String busStationID) {
        this.busStationID = busStationID;
    }

    public String getBusDestinationID() {
        return busDestinationID;
    }

    public void setBusDestinationID(String busDestinationID) {
        this.busDestinationID = busDestinationID;
    }

    /**
     * The station IDs are declared first but parceled last, after returnJourneyYearInt; only the
     * read and write order matters, not where a field sits in the class.
     */
    String busStationID;
    String busDestinationID;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    String fromCity;

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    String toCity;

    public String getFromJourneyDayInt() {
        return fromJourneyDayInt;
    }

    public void setFromJourneyDayInt(String fromJourneyDayInt) {
        this.fromJourneyDayInt = fromJourneyDayInt;
    }

    /**
     * Fields ending in Int still hold strings; nothing in this class parses or checks them, so a
     * day of 31 stays the text "31".
     */
    String fromJourneyDayInt;

    public String getFromJourneyDayString() {
        return fromJourneyDayString;
    }

    public void setFromJourneyDayString(String fromJourneyDayString) {
        this.fromJourneyDayString = fromJourneyDayString;
    }

    String fromJourneyDayString;

    public String getFromJourneyMonthInt() {
        return fromJourneyMonthInt;
    }

    public void setFromJourneyMonthInt(String fromJourneyMonthInt) {
        this.fromJourneyMonthInt = fromJourneyMonthInt;
    }

    String fromJourneyMonthInt;

    public String getFromJourneyMonthString() {
        return fromJourneyMonthString;
    }

    public void setFromJourneyMonthString(String fromJourneyMonthString) {
        this.fromJourneyMonthString = fromJourneyMonthString;
    }

    String fromJourneyMonthString;

    public String getFromJourneyYearInt() {
        return fromJourneyYearInt;
    }

    public void setFromJourneyYearInt(String fromJourneyYearInt) {
        this.fromJourneyYearInt = fromJourneyYearInt;
    }

    String fromJourneyYearInt;

    public String getReturnJourneyDayInt() {
        return returnJourneyDayInt;
    }

    public void setReturnJourneyDayInt(String returnJourneyDayInt) {
        this.returnJourneyDayInt = returnJourneyDayInt;
    }

    String returnJourneyDayInt;

    public String getReturnJourneyDayString() {
        return returnJourneyDayString;
    }

    public void setReturnJourneyDayString(String returnJourneyDayString) {
        this.returnJourneyDayString = returnJourneyDayString;
    }

    String returnJourneyDayString;

    public String getReturnJourneyMonthString() {
        return returnJourneyMonthString;
    }

    public void setReturnJourneyMonthString(String returnJourneyMonthString) {
        this.returnJourneyMonthString = returnJourneyMonthString;
    }

    /**
     * Declared before returnJourneyMonthInt, yet in the parcel the Int field comes first and this
     * one second; keep that order in both parcel methods when editing either field.
     */
    String returnJourneyMonthString;

    public String getReturnJourneyMonthInt() {
        return returnJourneyMonthInt;
    }

    public void setReturnJourneyMonthInt(String returnJourneyMonthInt) {
        this.returnJourneyMonthInt = returnJourneyMonthInt;
    }

    String returnJourneyMonthInt;

    public String getReturnJourneyYearInt() {
        return returnJourneyYearInt;
    }

    public void setReturnJourneyYearInt(String returnJourneyYearInt) {
        this.returnJourneyYearInt = returnJourneyYearInt;
    }

    String returnJourneyYearInt;

    /**
     * Reads back in write order, since a Parcel only knows positions: swapping
     * returnJourneyMonthInt and returnJourneyMonthString here alone would give each the other's
     * value without any error.
     */
    public BusModel(Parcel in) {
        fromCity = in.readString();
        toCity = in.readString();
        fromJourneyDayInt = in.readString();
        fromJourneyDayString = in.readString();
        fromJourneyMonthInt = in.readString();
        fromJourneyMonthString = in.readString();
        fromJourneyYearInt = in.readString();
        returnJourneyDayInt = in.readString();
        returnJourneyDayString = in.readString();
        returnJourneyMonthInt = in.readString();
        returnJourneyMonthString = in.readString();
        returnJourneyYearInt = in.readString();
        busStationID = in.readString();
        busDestinationID = in.readString();
    }

    /**
     * Android finds this static field by name; newArray builds a BusModel array of the requested
     * size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BusModel createFromParcel(Parcel in) {
            return new BusModel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new BusModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the cities first, then the outward date parts, then the return date parts, and
     * finally the two station IDs; null values are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromCity);
        dest.writeString(toCity);
        dest.writeString(fromJourneyDayInt);
        dest.writeString(fromJourneyDayString);
        dest.writeString(fromJourneyMonthInt);
        dest.writeString(fromJourneyMonthString);
        dest.writeString(fromJourneyYearInt);
        dest.writeString(returnJourneyDayInt);
        dest.writeString(returnJourneyDayString);
        dest.writeString(returnJourneyMonthInt);
        dest.writeString(returnJourneyMonthString);
        dest.writeString(returnJourneyYearInt);
        dest.writeString(busStationID);
        dest.writeString(busDestinationID);
    }
}
