/*
 * Return-leg counterpart of I_R_AvailableFareDetails with r_-prefixed names and the same fields,
 * except that it has no tax list. All values are strings, so amounts need parsing before any sums.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class I_R_AvailableFareReturn implements Serializable {

    @Expose
    public String r_fareType;
    @Expose
    public String r_basicAmount;
    @Expose
    public String r_grossAmount;
    @Expose
    public String r_totalTaxAmount;
    @Expose
    public String r_classCode;
    @Expose
    public String r_classCodeDesc;
    @Expose
    public String r_fareBasis;
    @Expose
    public String r_child;
    @Expose
    public String r_infant;
    @Expose
    public String r_commission;
    @Expose
    public String r_yq;
    @Expose
    public String r_checkInBaggage;
    @Expose
    public String r_handBaggage;
}
