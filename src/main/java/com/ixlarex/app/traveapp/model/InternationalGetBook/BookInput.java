/*
 * Holds the top-level booking request: notification flags, remarks, booking type, amount,
 * passenger counts, nested booking details and customer contact details. Fields marked @Expose are
 * the ones Gson keeps when its builder is set to require that annotation. BookingDetails and
 * CustomerDetails are created with the object, so callers can fill them directly, while the three
 * request fields stay null until assigned.
 */
package com.ixlarex.app.traveapp.model.InternationalGetBook;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BookInput implements Serializable {

    /**
     * Both notification flags start at 1 and SpecialRemarks at an empty string, so a request built
     * without touching them still carries these values.
     */
    @Expose
    public int NotifyByMail = 1;
    @Expose
    public int NotifyBySMS = 1;
    @Expose
    public String SpecialRemarks = "";

    @Expose
    public com.ixlarex.app.traveapp.model.InternationalGetBook.BookingDetails BookingDetails = new com.ixlarex.app.traveapp.model.InternationalGetBook.BookingDetails();

    @Expose
    public String BookingType;
    @Expose
    public int TotalAmount;
    @Expose
    public int AdultCount;
    @Expose
    public int ChildCount;
    @Expose
    public int InfantCount;
    @Expose
    public BookingCustomerDetails CustomerDetails = new BookingCustomerDetails();

    @Expose
    public SpecialServiceRequestDetails SpecialServiceRequest;
    @Expose
    public FrequentFlyerRequestDetails FrequentFlyerRequest;
    @Expose
    public FSCMealsRequestDetails FSCMealsRequest;

    public static class BookingCustomerDetails implements Serializable {
        @Expose
        public String Title;
        @Expose
        public String Name;

        @Expose
        public String CountryId;

        @Expose
        public String EmailId;

        @Expose
        public String ContactNumber;

        @Expose
        public String City;

        @Expose
        public String PinCode;

        @Expose
        public String Address;

    }

}
