/*
 * Gives the one-way fare model read and write access to fields declared in the round-trip
 * I_R_AvailableFareDetails, adding no fields of its own, so both types hold one and the same set
 * of values. Nearly every member is a plain getter or setter that copies a string in or out with
 * no parsing or checks. This class itself adds getters for only four fields (class code, basic
 * amount, fare type and gross amount). The tax list setter wraps the caller's list rather than
 * copying it.
 */
package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFareDetails;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A one-way international fare: the fields of the round-trip I_R_AvailableFareDetails, with the
 * accessors the one-way search and its adapter call.
 */
public class I_AvailableFareDetails extends I_R_AvailableFareDetails {

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassCodeDesc(String classCodeDesc) {
        this.classCodeDesc = classCodeDesc;
    }

    public void setCheckInBaggage(String checkInBaggage) {
        this.checkInBaggage = checkInBaggage;
    }

    public void setHandBaggage(String handBaggage) {
        this.handBaggage = handBaggage;
    }

    public String getBasicAmount() {
        return basicAmount;
    }

    public void setBasicAmount(String basicAmount) {
        this.basicAmount = basicAmount;
    }

    public void setFareBasis(String fareBasis) {
        this.fareBasis = fareBasis;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public void setYq(String yq) {
        this.yq = yq;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    /**
     * Keeps a read-only view of the caller's list, not a copy.
     */
    public void setI_taxDetailsArrayList(ArrayList<I_TaxDetails> i_taxDetailsArrayList) {
        // The wrapper is read-only, but later changes to the caller's ArrayList still show through
        // it. A null argument makes Collections.unmodifiableList throw NullPointerException, so a
        // fare can't be built from a missing tax list.
        this.i_r_taxDetailsList = Collections.unmodifiableList(i_taxDetailsArrayList);
    }
}
