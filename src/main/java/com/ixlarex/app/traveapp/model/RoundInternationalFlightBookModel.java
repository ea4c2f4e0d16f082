/*
 * Two parallel sets of booking fields, i_o_ and i_r_, with the same nine names each, plus
 * flag_tax. All are public Strings, null until assigned.
 */
package com.ixlarex.app.traveapp.model;

public class RoundInternationalFlightBookModel {

    public String i_o_userTrackID,i_o_currencyCode,i_o_airlineCode,i_o_grossFare,i_o_personCount,i_o_base64,i_o_userName,
            i_o_userPhone,i_o_userEmail;

    public String i_r_userTrackID,i_r_currencyCode,i_r_airlineCode,i_r_grossFare,i_r_personCount,i_r_base64,i_r_userName,
            i_r_userPhone,i_r_userEmail;

    public String flag_tax;
}
