/*
 * Holds a flight search as strings and makes it a Parcelable so Android can pass it between
 * components. The search covers route cities and airports, travel class, passenger counts, and
 * departure and return dates split into day, weekday, month and year parts. writeToParcel writes
 * the nineteen fields in one fixed order, and the Parcel constructor reads them back in that same
 * order; that order is the only contract between the two. CREATOR, also returned by getCreator, is
 * what the platform calls to rebuild the object. Accessors only store and return values, with no
 * parsing or checks.
 */
package com.ixlarex.app.traveapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightModel implements Parcelable {
    /**
     * Numeric parts such as day, month, year and passenger counts are strings, so callers must
     * parse them; for example, a fromMonthInt of "03" parses to 3.
     */
    String fromCity, toCity, classes, personNo, fromDayInt, fromDayString, fromMonthInt, fromMonthString, fromYear;
    String toDayInt, toDayString, toMonthString, toMonthInt, toYear;
    /**
     * personNo and the adult, child and infant counts are stored separately, and nothing here
     * makes the total equal their sum.
     */
    String fromAirport, toAirport,adultNo,childNo,infantNo;

    /**
     * Leaves every field null for filling through setters; parcelling such an object writes nulls
     * that read back as null.
     */
    public FlightModel() {}

    public String getAdultNo() {
        return adultNo;
    }

    public void setAdultNo(String adultNo) {
        this.adultNo = adultNo;
    }

    public String getChildNo() {
        return childNo;
    }

    public void setChildNo(String childNo) {
        this.childNo = childNo;
    }

    public String getInfantNo() {
        return infantNo;
    }

    public void setInfantNo(String infantNo) {
        this.infantNo = infantNo;
    }


    /**
     * Android finds this public static field by name to unparcel FlightModel, and newArray
     * supports parcelled arrays of the type.
     */
    public static final Creator<FlightModel> CREATOR = new Creator<FlightModel>() {
        @Override
        public FlightModel createFromParcel(Parcel in) {
            return new FlightModel(in);
        }

        @Override
        public FlightModel[] newArray(int size) {
            return new FlightModel[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the field, for callers that prefer a method.
     */
    public static Creator<FlightModel> getCreator() {
        return CREATOR;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getPersonNo() {
        return personNo;
    }

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

    public String getFromDayInt() {
        return fromDayInt;
    }

    public void setFromDayInt(String fromDayInt) {
        this.fromDayInt = fromDayInt;
    }

    public String getFromDayString() {
        return fromDayString;
    }

    public void setFromDayString(String fromDayString) {
        this.fromDayString = fromDayString;
    }

    public String getFromMonthInt() {
        return fromMonthInt;
    }

    public void setFromMonthInt(String fromMonthInt) {
        this.fromMonthInt = fromMonthInt;
    }

    public String getFromMonthString() {
        return fromMonthString;
    }

    public void setFromMonthString(String fromMonthString) {
        this.fromMonthString = fromMonthString;
    }

    public String getFromYear() {
        return fromYear;
    }

    public void setFromYear(String fromYear) {
        this.fromYear = fromYear;
    }

    public String getToDayInt() {
        return toDayInt;
    }

    public void setToDayInt(String toDayInt) {
        this.toDayInt = toDayInt;
    }

    public String getToDayString() {
        return toDayString;
    }

    public void setToDayString(String toDayString) {
        this.toDayString = toDayString;
    }

    public String getToMonthString() {
        return toMonthString;
    }

    public void setToMonthString(String toMonthString) {
        this.toMonthString = toMonthString;
    }

    public String getToMonthInt() {
        return toMonthInt;
    }

    public void setToMonthInt(String toMonthInt) {
        this.toMonthInt = toMonthInt;
    }

    public String getToYear() {
        return toYear;
    }

    public void setToYear(String toYear) {
        this.toYear = toYear;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    /**
     * Must read in writeToParcel's order. The to-date block is read as toDayInt, toDayString,
     * toMonthString, toMonthInt, with month name before month number, matching the write side.
     */
    public FlightModel(Parcel in) {
        this.fromCity = in.readString();
        this.toCity = in.readString();
        this.classes = in.readString();
        this.personNo = in.readString();
        this.fromDayInt = in.readString();
        this.fromDayString = in.readString();
        this.fromMonthInt = in.readString();
        this.fromMonthString = in.readString();
        this.fromYear = in.readString();
        this.toDayInt = in.readString();
        this.toDayString = in.readString();
        this.toMonthString = in.readString();
        this.toMonthInt = in.readString();
        this.toYear = in.readString();
        this.fromAirport = in.readString();
        this.toAirport = in.readString();
        this.adultNo = in.readString();
        this.childNo = in.readString();
        this.infantNo = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means appending a writeString here and a matching readString at the same
        // position in the Parcel constructor; any mismatch shifts every later field.
        dest.writeString(fromCity);
        dest.writeString(toCity);
        dest.writeString(classes);
        dest.writeString(personNo);
        dest.writeString(fromDayInt);
        dest.writeString(fromDayString);
        dest.writeString(fromMonthInt);
        dest.writeString(fromMonthString);
        dest.writeString(fromYear);
        dest.writeString(toDayInt);
        dest.writeString(toDayString);
        dest.writeString(toMonthString);
        dest.writeString(toMonthInt);
        dest.writeString(toYear);
        dest.writeString(fromAirport);
        dest.writeString(toAirport);
        dest.writeString(adultNo);
        dest.writeString(childNo);
        dest.writeString(infantNo);
    }
}
