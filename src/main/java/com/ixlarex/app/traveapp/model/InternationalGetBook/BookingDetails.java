/*
 * Booking payload nested in BookInput: tour code, passenger list, payment and airline code.
 * TourCode starts empty, and the passenger list and PaymentDetails start non-null, ready to be
 * filled; AirlineCode stays null until set.
 */
package com.ixlarex.app.traveapp.model.InternationalGetBook;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingDetails implements Serializable {
    @Expose
    public String TourCode = "";

    @Expose
    public ArrayList<PassengerDetail> PassengerDetails = new ArrayList<>();

    @Expose
    public PaymentDetails PaymentDetails = new PaymentDetails();

    @Expose
    public String AirlineCode;

    public static class PaymentDetails implements Serializable {
        @Expose
        public String CurrencyCode;
        @Expose
        public int Amount;
    }

}
