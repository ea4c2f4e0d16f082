/*
 * Public String fields for one booking request, including counts and contact details, all null
 * until assigned.
 */
package com.ixlarex.app.traveapp.model;

public class OneWayInternationalFlightBookModel {

    public String i_booking_flag,i_o_userTrackID,i_o_currencyCode,i_o_airlineCode,i_o_grossFare,i_o_personCount,i_o_base64,i_o_userName,
    i_o_userPhone,i_o_userEmail;
}
