/*
 * Request body for a tax lookup: login credentials, two segment inputs (FSCTaxInput and
 * LCCTaxInput, both of type FSCTaxInput) and a user track ID. Every field carries @Expose, so a
 * Gson instance that excludes fields without that annotation still writes them. Under Gson's
 * default naming, the JSON keys are these capitalised field names exactly, so renaming a field
 * changes the key.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetTaxRequest {

    // Authentication
    @Expose
    private Authentication Authentication;
    // Input From Avail Request
    @Expose
    private FSCTaxInput FSCTaxInput;
    // Input From Avail Request
    @Expose
    private FSCTaxInput LCCTaxInput;
    // User track ID
    @Expose
    public String UserTrackId;

    /**
     * LCCTaxInput reuses the FSCTaxInput type and stays null unless this setter's pair is called.
     */
    public FSCTaxInput getLCCTaxInput() {
        return LCCTaxInput;
    }


    public void setLCCTaxInput(FSCTaxInput LCCTaxInput) {
        this.LCCTaxInput = LCCTaxInput;
    }

    public Authentication getAuthentication() {
        return Authentication;
    }

    /**
     * No this. is needed here because the parameter is lowercase, while the field shares its name
     * with the nested Authentication type.
     */
    public void setAuthentication(Authentication authentication) {
        Authentication = authentication;
    }


    public FSCTaxInput getFSCTaxInput() {
        return FSCTaxInput;
    }

    public void setFSCTaxInput(FSCTaxInput FSCTaxInput) {
        this.FSCTaxInput = FSCTaxInput;
    }


    // Authentication
    public static class Authentication {

        // Login ID
        @Expose
        private String LoginId;

        // Password
        @Expose
        private String Password;

        /**
         * Credentials are plain strings and are sent as the LoginId and Password keys.
         */
        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String LoginId) {
            this.LoginId = LoginId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }
    }

    // Get Tax Request Class
    public static class FSCTaxInput  {
        /**
         * Each entry describes one flight segment to be priced.
         */
        @Expose
        public ArrayList<TaxSegmentDetails> TaxReqFlightSegments;

        /**
         * Starts the segment list empty, so callers can add TaxSegmentDetails at once without a
         * null check.
         */
        public FSCTaxInput(){
            TaxReqFlightSegments = new ArrayList<>();
        }
    }

    // Tax Segment Details
    public static class TaxSegmentDetails {
        // Flight ID
        @Expose
        public String FlightId;
        // Basic Amount
        @Expose
        public String BasicAmount;
        // E Ticket Flag
        @Expose
        public String ETicketFlag;
        // classCode
        @Expose
        public String ClassCode;

        // Airline code
        @Expose
        public String AirlineCode;
    }
}
