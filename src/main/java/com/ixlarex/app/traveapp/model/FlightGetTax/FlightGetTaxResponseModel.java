/*
 * Mirrors the tax response as nested holder classes filled through setters. The top object keeps a
 * track id, a status code and a TaxOutput. TaxOutput holds a baggage-and-meals flag, baggage and
 * meal text, and a per-flight segment list. Each TaxResFlightSegment leads to an AdultTax, whose
 * FareBreakUpDetails carries the amounts, grossAmount among them. Child and infant breakdowns, tax
 * lines and required passenger fields have holders of their own. Nothing here parses or checks
 * values, so a setter that is never called leaves null or 0.
 */
package com.ixlarex.app.traveapp.model.FlightGetTax;

import java.util.ArrayList;

/**
 * The parsed GetTax / GetLCCAirTax response. Only the members the flight adapters call are kept;
 * of the stored values only FareBreakUpDetails' gross amount is read back.
 */
public class FlightGetTaxResponseModel {

    String UserTrackId;
    /**
     * Kept as the integer code the response gives; no meaning is attached to its values here.
     */
    int ResponseStatus;
    /**
     * The field has the same name as its type. By Java's name rules, a bare TaxOutput before a dot
     * inside this class means the field, so the nested type has to be written as
     * FlightGetTaxResponseModel.TaxOutput there.
     */
    TaxOutput TaxOutput;

    public void setUserTrackId(String userTrackId) {
        UserTrackId = userTrackId;
    }

    public void setResponseStatus(int responseStatus) {
        ResponseStatus = responseStatus;
    }

    public void setTaxOutput(TaxOutput taxOutput) {
        TaxOutput = taxOutput;
    }

    public static class TaxOutput {
        /**
         * Stored as the integer received; this class gives it no meaning and no range check.
         */
        int baggageAndMealsFlag;
        /**
         * Baggage and meal options here and on each segment are held as strings and are not split
         * into objects.
         */
        String baggages;
        String meals;
        String requiredFields;
        ArrayList<TaxResFlightSegment> taxResFlightSegments;

        public void setBaggageAndMealsFlag(int baggageAndMealsFlag) {
            this.baggageAndMealsFlag = baggageAndMealsFlag;
        }

        public void setBaggages(String baggages) {
            this.baggages = baggages;
        }

        public void setMeals(String meals) {
            this.meals = meals;
        }

        public void setRequiredFields(String requiredFields) {
            this.requiredFields = requiredFields;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up here.
         */
        public void setTaxResFlightSegments(ArrayList<TaxResFlightSegment> taxResFlightSegments) {
            this.taxResFlightSegments = taxResFlightSegments;
        }
    }

    public static class TaxResFlightSegment {
        /**
         * Ties this segment's tax to one flight of the availability result.
         */
        String flightId;
        /**
         * A segment holds only the adult tax; the child and infant holders below are not fields of
         * this class.
         */
        AdultTax adultTax;
        String baggages;
        String meals;

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public void setAdultTax(AdultTax adultTax) {
            this.adultTax = adultTax;
        }

        public void setBaggages(String baggages) {
            this.baggages = baggages;
        }

        public void setMeals(String meals) {
            this.meals = meals;
        }
    }

    public static class AdultTax {
        FareBreakUpDetails fareBreakUpDetails;

        public void setFareBreakUpDetails(FareBreakUpDetails fareBreakUpDetails) {
            this.fareBreakUpDetails = fareBreakUpDetails;
        }
    }

    /**
     * Wraps the child fare breakdown the same way AdultTax wraps the adult one.
     */
    public static class ChildTax {
        ChildFareBreakUpDetails childFareBreakUpDetails;

        public void setChildFareBreakUpDetails(ChildFareBreakUpDetails childFareBreakUpDetails) {
            this.childFareBreakUpDetails = childFareBreakUpDetails;
        }
    }

    /**
     * Wraps the infant fare breakdown the same way AdultTax wraps the adult one.
     */
    public static class InfantTax {
        InfantFareBreakUpDetails infantFareBreakUpDetails;

        public void setInfantFareBreakUpDetails(InfantFareBreakUpDetails infantFareBreakUpDetails) {
            this.infantFareBreakUpDetails = infantFareBreakUpDetails;
        }
    }

    /**
     * Amounts are whole units, as the response gives them.
     */
    public static class FareBreakUpDetails {
        String basicCurrencyCode;
        String currencyCode;
        /**
         * Unlike the amounts, commission is held as a String.
         */
        String commission;
        /**
         * These int amounts hold whole values only: a fractional value must be converted before
         * its setter is called, and an unset amount reads as 0.
         */
        int basicAmount;
        int equivalentFare;
        int totalTaxAmount;
        int transactionFee;
        int serviceCharge;
        /**
         * This is the only amount with a getter, and it is public as well, so outside the package
         * it is the one figure that can be read back; both paths return the same value.
         */
        public int grossAmount;

        public void setBasicCurrencyCode(String basicCurrencyCode) {
            this.basicCurrencyCode = basicCurrencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setBasicAmount(int basicAmount) {
            this.basicAmount = basicAmount;
        }

        public void setEquivalentFare(int equivalentFare) {
            this.equivalentFare = equivalentFare;
        }

        public void setTotalTaxAmount(int totalTaxAmount) {
            this.totalTaxAmount = totalTaxAmount;
        }

        public void setTransactionFee(int transactionFee) {
            this.transactionFee = transactionFee;
        }

        public void setServiceCharge(int serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public int getGrossAmount() {
            return grossAmount;
        }

        public void setGrossAmount(int grossAmount) {
            this.grossAmount = grossAmount;
        }
    }

    /**
     * Same fields as FareBreakUpDetails with a c_ prefix, but with no getter, so its amounts are
     * set and never read through a method.
     */
    public static class ChildFareBreakUpDetails {
        String c_basicCurrencyCode;
        String c_currencyCode;
        String c_commission;
        int c_basicAmount;
        int c_equivalentFare;
        int c_totalTaxAmount;
        int c_transactionFee;
        int c_serviceCharge;
        int c_grossAmount;

        public void setC_basicCurrencyCode(String c_basicCurrencyCode) {
            this.c_basicCurrencyCode = c_basicCurrencyCode;
        }

        public void setC_currencyCode(String c_currencyCode) {
            this.c_currencyCode = c_currencyCode;
        }

        public void setC_commission(String c_commission) {
            this.c_commission = c_commission;
        }

        public void setC_basicAmount(int c_basicAmount) {
            this.c_basicAmount = c_basicAmount;
        }

        public void setC_equivalentFare(int c_equivalentFare) {
            this.c_equivalentFare = c_equivalentFare;
        }

        public void setC_totalTaxAmount(int c_totalTaxAmount) {
            this.c_totalTaxAmount = c_totalTaxAmount;
        }

        public void setC_transactionFee(int c_transactionFee) {
            this.c_transactionFee = c_transactionFee;
        }

        public void setC_serviceCharge(int c_serviceCharge) {
            this.c_serviceCharge = c_serviceCharge;
        }

        public void setC_grossAmount(int c_grossAmount) {
            this.c_grossAmount = c_grossAmount;
        }
    }

    /**
     * Infant counterpart with an i_ prefix; like the child breakdown, it has setters only.
     */
    public static class InfantFareBreakUpDetails {
        String i_basicCurrencyCode;
        String i_currencyCode;
        String i_commission;
        int i_basicAmount;
        int i_equivalentFare;
        int i_totalTaxAmount;
        int i_transactionFee;
        int i_serviceCharge;
        int i_grossAmount;

        public void setI_basicCurrencyCode(String i_basicCurrencyCode) {
            this.i_basicCurrencyCode = i_basicCurrencyCode;
        }

        public void setI_currencyCode(String i_currencyCode) {
            this.i_currencyCode = i_currencyCode;
        }

        public void setI_commission(String i_commission) {
            this.i_commission = i_commission;
        }

        public void setI_basicAmount(int i_basicAmount) {
            this.i_basicAmount = i_basicAmount;
        }

        public void setI_equivalentFare(int i_equivalentFare) {
            this.i_equivalentFare = i_equivalentFare;
        }

        public void setI_totalTaxAmount(int i_totalTaxAmount) {
            this.i_totalTaxAmount = i_totalTaxAmount;
        }

        public void setI_transactionFee(int i_transactionFee) {
            this.i_transactionFee = i_transactionFee;
        }

        public void setI_serviceCharge(int i_serviceCharge) {
            this.i_serviceCharge = i_serviceCharge;
        }

        public void setI_grossAmount(int i_grossAmount) {
            this.i_grossAmount = i_grossAmount;
        }
    }

    /**
     * One named tax line with its amount in whole units.
     */
    public static class TaxDetail {
        String description;
        int amount;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * Child counterpart of TaxDetail, with c_ prefixed names.
     */
    public static class CtaxDetail {
        String c_description;
        int c_amount;

        public void setC_description(String c_description) {
            this.c_description = c_description;
        }

        public void setC_amount(int c_amount) {
            this.c_amount = c_amount;
        }
    }

    public static class ItaxDetail {
    }

    /**
     * Groups the required-field sets for the three passenger kinds; any of them stays null when
     * its setter is not called.
     */
    public static class RequiredFields {
        AdultReqFields adultReqFields;
        ChildReqFields childReqFields;
        InfantReqFields infantReqFields;

        public void setAdultReqFields(AdultReqFields adultReqFields) {
            this.adultReqFields = adultReqFields;
        }

        public void setChildReqFields(ChildReqFields childReqFields) {
            this.childReqFields = childReqFields;
        }

        public void setInfantReqFields(InfantReqFields infantReqFields) {
            this.infantReqFields = infantReqFields;
        }
    }

    /**
     * Which passenger details the booking asks for. Child and infant fields have the same shape.
     */
    public static class AdultReqFields {
        /**
         * Each entry is stored as the string the response sent; this class does not read it as a
         * yes or no.
         */
        String age;
        String idProof;
        String passportNumber;
        String gender;
        String dateOfBirth;
        String passportExpiryDate;
        String passportIssuingCountry;
        String nationality;

        public void setAge(String age) {
            this.age = age;
        }

        public void setIdProof(String idProof) {
            this.idProof = idProof;
        }

        public void setPassportNumber(String passportNumber) {
            this.passportNumber = passportNumber;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setPassportExpiryDate(String passportExpiryDate) {
            this.passportExpiryDate = passportExpiryDate;
        }

        public void setPassportIssuingCountry(String passportIssuingCountry) {
            this.passportIssuingCountry = passportIssuingCountry;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }
    }

    /**
     * Adds nothing to AdultReqFields, and as a subclass it can be passed wherever an
     * AdultReqFields is expected.
     */
    public static class ChildReqFields extends AdultReqFields {
    }

    /**
     * Like ChildReqFields, it only inherits the adult fields and setters.
     */
    public static class InfantReqFields extends AdultReqFields {
    }
}
