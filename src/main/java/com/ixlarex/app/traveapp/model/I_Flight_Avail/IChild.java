/*
 * Child fare breakdown, with amounts held as ints and currency and commission as strings, plus the
 * child tax lines typed from FlightGetTaxResponseModel.
 */
package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import com.ixlarex.app.traveapp.model.FlightGetTax.FlightGetTaxResponseModel;

import java.util.List;

public class IChild {

    public int c_basicAmount;
    public int c_grossAmount;
    public int c_equivalentFare;
    public int c_serviceCharge;
    public int c_transactionFee;
    /**
     * No constructor creates this list, so it is null until a caller assigns it.
     */
    public List<FlightGetTaxResponseModel.CtaxDetail> c_taxDetails;
    public String c_currencyCode;
    public String c_basicCurrencyCode;
    public String c_commission;
    public int c_totalTaxAmount;
}
