/*
 * One outbound fare option for a segment, with every value a string plus its own tax lines. It is
 * Serializable and @Expose-marked like its sibling classes, but no constructor creates the tax
 * list, so it stays null until assigned.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class I_R_AvailableFareDetails implements Serializable {
    @Expose
    public String fareType;
    @Expose
    public String basicAmount;
    @Expose
    public String grossAmount;
    @Expose
    public String totalTaxAmount;
    @Expose
    public String classCode;
    @Expose
    public String classCodeDesc;
    @Expose
    public String fareBasis;
    @Expose
    public String child;
    @Expose
    public String infant;
    @Expose
    public String commission;
    @Expose
    public String yq;
    @Expose
    public String checkInBaggage;
    @Expose
    public String handBaggage;
    @Expose
    public List<I_R_TaxDetails> i_r_taxDetailsList;
}
