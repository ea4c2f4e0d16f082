/*
 * Holds one flight choice inside PassengerDetail.BookingSegments. Every field starts as an empty
 * string, so an unset choice is empty text, never null, until reassigned.
 */
package com.ixlarex.app.traveapp.model.InternationalGetBook;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BookingFlightSegmentDetails implements Serializable {
    @Expose
    public String FlightId = "";

    @Expose
    public String ClassCode = "";

    @Expose
    public String FrequentFlyerId = "";
    @Expose
    public String FrequentFlyerNumber = "";

    @Expose
    public String SpecialServiceCode = "";
    @Expose
    public String MealCode = "";
    @Expose
    public String SeatPreferId = "";
}
