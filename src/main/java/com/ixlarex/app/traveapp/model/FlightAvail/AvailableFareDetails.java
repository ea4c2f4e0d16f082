/*
 * Describes one fare option: class, baggage, price parts as text, and per-passenger-type
 * breakdowns held in Child and Infant lists. Each passenger type has three lists, a general one
 * plus direct_ and connect_ variants. All of them are independent and null until set. Setters keep
 * the given list object, so later changes to it show through the getters.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

import java.util.List;

public class AvailableFareDetails {

    /**
     * These three fields and the six lists are package-private, so other classes in this package
     * can read or write them directly and bypass the accessors. The price fields below are private
     * and reachable only through getters and setters.
     */
    String ClassCode;
    String ClassCodeDesc;
    String BaggageAllowed;

    List<Child> childList;
    List<Child> direct_child_list;
    List<Child> connect_child_list;

    List<Infant> infantList;
    List<Infant> direct_infant_list;
    List<Infant> connect_infant_list;

    /**
     * Amounts are Strings with no parsing or checks. A missing or malformed value only surfaces
     * when a caller converts it to a number.
     */
    private String GrossAmount;
    private String FareBasis;
    private String BasicAmount;
    private String FareType;
    private String YQ;
    private String Commission;
    private String TotalTaxAmount;
    private String TaxDetails;

    /**
     * The direct_ and connect_ accessors keep the underscore spelling of their fields, for example
     * getDirect_child_list, unlike the getChildList and getInfantList pattern.
     */
    public List<Child> getDirect_child_list() {
        return direct_child_list;
    }

    public void setDirect_child_list(List<Child> direct_child_list) {
        this.direct_child_list = direct_child_list;
    }

    public List<Infant> getDirect_infant_list() {
        return direct_infant_list;
    }

    public void setDirect_infant_list(List<Infant> direct_infant_list) {
        this.direct_infant_list = direct_infant_list;
    }

    public List<Child> getConnect_child_list() {
        return connect_child_list;
    }

    public void setConnect_child_list(List<Child> connect_child_list) {
        this.connect_child_list = connect_child_list;
    }

    public List<Infant> getConnect_infant_list() {
        return connect_infant_list;
    }

    public void setConnect_infant_list(List<Infant> connect_infant_list) {
        this.connect_infant_list = connect_infant_list;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public List<Infant> getInfantList() {
        return infantList;
    }

    public void setInfantList(List<Infant> infantList) {
        this.infantList = infantList;
    }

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
     * The parameter has the same name as the field, so this. is required. Without it the value
     * would be assigned to the parameter and the field would stay unchanged.
     */
    public void setYQ(String YQ) {
        this.YQ = YQ;
    }
}
