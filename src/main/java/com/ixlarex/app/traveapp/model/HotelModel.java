/*
 * Carries a hotel search as Strings: city, adult and child counts, and check-in and check-out
 * dates split into day, month and year parts. As a Parcelable it can be written to a Parcel and
 * rebuilt from one. writeToParcel and the Parcel constructor move the thirteen fields in one fixed
 * order, and CREATOR is the hook the platform calls to rebuild an instance. The no-argument
 * constructor leaves every field null, to be filled through setters.
 */
package com.ixlarex.app.traveapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelModel implements Parcelable {

    /**
     * Day and month each have an Int variant and a String variant, and both are stored as text.
     * Nothing keeps the two in step, so setting one leaves the other as it was.
     */
    String hotelCity, personAdult,personChild, checkInDayInt, checkInDayString, checkInMonthInt, checkInMonthString,
            checkInYear,checkOutDayInt, checkOutDayString, checkOutMonthString, checkOutMonthInt, checkOutYear;


    public HotelModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
     * field names, so any mismatch silently shifts values into the wrong fields.
     */
    public HotelModel(Parcel in) {
        hotelCity = in.readString();
        personAdult = in.readString();
        personChild = in.readString();
        checkInDayInt = in.readString();
        checkInDayString = in.readString();
        checkInMonthInt = in.readString();
        checkInMonthString = in.readString();
        checkInYear = in.readString();
        checkOutDayInt = in.readString();
        checkOutDayString = in.readString();
        // Check-out month is read String before Int, the reverse of the check-in order. This
        // matches writeToParcel and must stay that way unless both methods are changed together.
        checkOutMonthString = in.readString();
        checkOutMonthInt = in.readString();
        checkOutYear = in.readString();
    }


    public String getHotelCity() {
        return hotelCity;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public String getPersonAdult() {
        return personAdult;
    }

    public void setPersonAdult(String personAdult) {
        this.personAdult = personAdult;
    }

    public String getPersonChild() {
        return personChild;
    }

    public void setPersonChild(String personChild) {
        this.personChild = personChild;
    }

    public String getCheckInDayInt() {
        return checkInDayInt;
    }

    public void setCheckInDayInt(String checkInDayInt) {
        this.checkInDayInt = checkInDayInt;
    }

    public String getCheckInDayString() {
        return checkInDayString;
    }

    public void setCheckInDayString(String checkInDayString) {
        this.checkInDayString = checkInDayString;
    }

    public String getCheckInMonthInt() {
        return checkInMonthInt;
    }

    public void setCheckInMonthInt(String checkInMonthInt) {
        this.checkInMonthInt = checkInMonthInt;
    }

    public String getCheckInMonthString() {
        return checkInMonthString;
    }

    public void setCheckInMonthString(String checkInMonthString) {
        this.checkInMonthString = checkInMonthString;
    }

    public String getCheckInYear() {
        return checkInYear;
    }

    public void setCheckInYear(String checkInYear) {
        this.checkInYear = checkInYear;
    }

    public String getCheckOutDayInt() {
        return checkOutDayInt;
    }

    public void setCheckOutDayInt(String checkOutDayInt) {
        this.checkOutDayInt = checkOutDayInt;
    }

    public String getCheckOutDayString() {
        return checkOutDayString;
    }

    public void setCheckOutDayString(String checkOutDayString) {
        this.checkOutDayString = checkOutDayString;
    }

    public String getCheckOutMonthString() {
        return checkOutMonthString;
    }

    public void setCheckOutMonthString(String checkOutMonthString) {
        this.checkOutMonthString = checkOutMonthString;
    }

    public String getCheckOutMonthInt() {
        return checkOutMonthInt;
    }

    public void setCheckOutMonthInt(String checkOutMonthInt) {
        this.checkOutMonthInt = checkOutMonthInt;
    }

    public String getCheckOutYear() {
        return checkOutYear;
    }

    public void setCheckOutYear(String checkOutYear) {
        this.checkOutYear = checkOutYear;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position.
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(hotelCity);
        dest.writeString(personAdult);
        dest.writeString(personChild);
        dest.writeString(checkInDayInt);
        dest.writeString(checkInDayString);
        dest.writeString(checkInMonthInt);
        dest.writeString(checkInMonthString);
        dest.writeString(checkInYear);
        dest.writeString(checkOutDayInt);
        dest.writeString(checkOutDayString);
        dest.writeString(checkOutMonthString);
        dest.writeString(checkOutMonthInt);
        dest.writeString(checkOutYear);
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<HotelModel> CREATOR = new Creator<HotelModel>() {
        @Override
        public HotelModel createFromParcel(Parcel in) {
            return new HotelModel(in);
        }

        @Override
        public HotelModel[] newArray(int size) {
            return new HotelModel[size];
        }
    };
}
