/*
 * Carries one bus service result: the operator, service identifiers, times, fare, seats, dates,
 * layout and cancellation policy as strings, plus arrays of boarding and dropping points. It
 * implements Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must stay in step, reading and writing the same seventeen strings in the same
 * order. The two arrays sit outside that parcel format.
 */
package com.ixlarex.app.traveapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BusAvailabilityModel implements Parcelable {
    /**
     * Empty constructor for building the model field by field through the setters; the Parcel
     * constructor below is the other way to create one.
     */
    public BusAvailabilityModel(){}

    public String[] getBoarding_info() {
        return boarding_info;
    }

    public void setBoarding_info(String[] boarding_info) {
        this.boarding_info = boarding_info;
    }

    /**
     * The getter returns this array itself, not a copy, so a caller that changes an element
     * changes the model. writeToParcel does not write it, so an instance rebuilt from a parcel has
     * it null.
     */
    String[] boarding_info;

    public String[] getDropping_info() {
        return dropping_info;
    }

    public void setDropping_info(String[] dropping_info) {
        this.dropping_info = dropping_info;
    }

    /**
     * Shared by reference and left null after a parcel round trip, in the same way as
     * boarding_info.
     */
    String[] dropping_info;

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

    String Fare;

    public String getAvailable_seats() {
        return available_seats;
    }

    public void setAvailable_seats(String available_seats) {
        this.available_seats = available_seats;
    }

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
     * jdate and BUS_START_DATE are independent strings; in the parcel they are the fourteenth and
     * fifteenth values.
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
    String Cancellationpolicy;

    public String getCancellationpolicy() {
        return Cancellationpolicy;
    }

    public void setCancellationpolicy(String cancellationpolicy) {
        Cancellationpolicy = cancellationpolicy;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel holds
     * values by position, not by name. For example, if a new string were written after Fare but
     * not read here, available_seats would receive the new value, jdate would receive
     * available_seats, and every later field would shift by one.
     */
    public BusAvailabilityModel(Parcel in) {
        operatorId = in.readString();
        Service_key = in.readString();
        Service_Name = in.readString();
        Service_Number = in.readString();
        Traveler_Agent_Name = in.readString();
        Bus_Type_Name = in.readString();
        Start_time = in.readString();
        Arr_Time = in.readString();
        TravelTime = in.readString();
        Source_ID = in.readString();
        Destination_ID = in.readString();
        Fare = in.readString();
        available_seats = in.readString();
        jdate = in.readString();
        BUS_START_DATE = in.readString();
        layout_id = in.readString();
        Cancellationpolicy = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel passes the
     * parcel to the constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BusAvailabilityModel createFromParcel(Parcel in) {
            return new BusAvailabilityModel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }

    };

    /**
     * Zero means the parcel holds no file descriptors, which matches the fact that only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen strings, from operatorId through Cancellationpolicy; writeString accepts
     * null, and a null comes back as null on reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorId);
        dest.writeString(Service_key);
        dest.writeString(Service_Name);
        dest.writeString(Service_Number);
        dest.writeString(Traveler_Agent_Name);
        dest.writeString(Bus_Type_Name);
        dest.writeString(Start_time);
        dest.writeString(Arr_Time);
        dest.writeString(TravelTime);
        dest.writeString(Source_ID);
        dest.writeString(Destination_ID);
        dest.writeString(Fare);
        dest.writeString(available_seats);
        dest.writeString(jdate);
        dest.writeString(BUS_START_DATE);
        dest.writeString(layout_id);
        dest.writeString(Cancellationpolicy);

    }
}
