/*
 * Builds the body of a partial-cancellation request as an object tree that Gson can serialize. The
 * tree holds login credentials plus one booking-reference block, which lists passengers and, for
 * each passenger, the ticket segments to cancel. Every field carries @Expose, so a Gson instance
 * set to skip unexposed fields still writes all of them.
 */
package com.ixlarex.app.traveapp.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CancelRequest {
    public static class Authentication {
        @Expose
        private String LoginId;
        @Expose
        private String Password;

        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String loginId) {
            LoginId = loginId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }
    }

    /**
     * By default Gson takes JSON keys from field names, so renaming these capitalized fields
     * changes the keys that are sent.
     */
    public static class PartialCancellationRequest {
        @Expose
        public String HermesPNR;
        @Expose
        public String CRSPNR;
        @Expose
        public String AirlinePNR;
        /**
         * Starts as an empty list, so callers can add passengers without a null check; an empty
         * list serializes as [].
         */
        @Expose
        public ArrayList<PassengerDetails> PartialCancelPassengerDetails = new ArrayList<PassengerDetails>();

    }
    public static class PassengerDetails{
        @Expose
        public int PaxNumber;
        /**
         * Also starts empty, so a passenger added without tickets serializes with an empty array.
         */
        @Expose
        public ArrayList<TicketDetails> PartialCancelTicketDetails = new ArrayList<TicketDetails>();

    }
    public static class TicketDetails{
        @Expose
        public int SegmentId;
        @Expose
        public String Origin;
        @Expose
        public String Destination;
        @Expose
        public String TicketNumber;
        @Expose
        public String FlightNumber;

    }

    @Expose
    private Authentication Authentication;
    @Expose
    private PartialCancellationRequest PartialCancellationInput;

    public CancelRequest.Authentication getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(CancelRequest.Authentication authentication) {
        Authentication = authentication;
    }

    public CancelRequest.PartialCancellationRequest getPartialCancellationInput() {
        return PartialCancellationInput;
    }

    public void setPartialCancellationInput(CancelRequest.PartialCancellationRequest partialCancellationInput) {
        PartialCancellationInput = partialCancellationInput;
    }

}
