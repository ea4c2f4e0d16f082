/*
 * Fare option with the same class, baggage and text price fields as AvailableFareDetails. It has a
 * single childList of RChild and a single infantList of RInfant instead of three lists per
 * passenger type. The fields are public, so the getters and setters are only an optional route to
 * the same data.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

import java.util.List;

public class RAvailableFareDetails {

    public String ClassCode;
    public String ClassCodeDesc;
    public String BaggageAllowed;

    /**
     * Both lists are null until set. The setters store the given list itself, so a later change to
     * that list is visible here.
     */
    public List<RChild> childList;
    public List<RInfant> infantList;

    /**
     * Prices are kept as unparsed Strings. Converting them to numbers is left to callers, which
     * must cope with null or malformed text.
     */
    public String GrossAmount;

    public String FareType;
    public String BasicAmount;
    public String FareBasis;
    public String TotalTaxAmount;

    public String YQ;
    public String Commission;
    public String TaxDetails;

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassCodeDesc() {
        return ClassCodeDesc;
    }

    public void setClassCodeDesc(String classCodeDesc) {
        ClassCodeDesc = classCodeDesc;
    }

    public String getBaggageAllowed() {
        return BaggageAllowed;
    }

    public void setBaggageAllowed(String baggageAllowed) {
        BaggageAllowed = baggageAllowed;
    }

    public List<RChild> getChildList() {
        return childList;
    }

    public void setChildList(List<RChild> childList) {
        this.childList = childList;
    }

    public List<RInfant> getInfantList() {
        return infantList;
    }

    public void setInfantList(List<RInfant> infantList) {
        this.infantList = infantList;
    }

    public String getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getBasicAmount() {
        return BasicAmount;
    }

    public void setBasicAmount(String basicAmount) {
        BasicAmount = basicAmount;
    }

    public String getFareType() {
        return FareType;
    }

    public void setFareType(String fareType) {
        FareType = fareType;
    }

    public String getGrossAmount() {
        return GrossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        GrossAmount = grossAmount;
    }

    public String getTaxDetails() {
        return TaxDetails;
    }

    public void setTaxDetails(String taxDetails) {
        TaxDetails = taxDetails;
    }

    public String getFareBasis() {
        return FareBasis;
    }

    public void setFareBasis(String fareBasis) {
        FareBasis = fareBasis;
    }

    public String getYQ() {
        return YQ;
    }

    /**
     * Needs this. because the parameter has the same name as the field. A bare YQ = YQ would
     * change nothing.
     */
    public void setYQ(String YQ) {
        this.YQ = YQ;
    }
}
