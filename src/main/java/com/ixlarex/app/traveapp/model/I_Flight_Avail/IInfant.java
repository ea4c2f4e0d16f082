/*
 * Infant fare breakdown, with amounts held as ints and currency and commission as strings, plus
 * the infant tax lines typed from FlightGetTaxResponseModel.
 */
package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import com.ixlarex.app.traveapp.model.FlightGetTax.FlightGetTaxResponseModel;

import java.util.List;

public class IInfant {

    public int i_basicAmount;
    public int i_grossAmount;
    public int i_equivalentFare;
    public int i_serviceCharge;
    public int i_transactionFee;
    /**
     * No constructor creates this list, so it is null until a caller assigns it.
     */
    public List<FlightGetTaxResponseModel.ItaxDetail> i_taxDetails;
    public String i_currencyCode;
    public String i_basicCurrencyCode;
    public String i_commission;

    public int i_totalTaxAmount;
}
