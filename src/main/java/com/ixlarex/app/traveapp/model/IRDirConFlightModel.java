/*
 * Holds four lists of ReturnInterFlightListModel, named direct, direct return, connecting and
 * connecting return.
 */
package com.ixlarex.app.traveapp.model;

import java.util.ArrayList;
import java.util.List;

public class IRDirConFlightModel {
    public List<ReturnInterFlightListModel> direct_flight_list;
    public List<ReturnInterFlightListModel> direct_return_flight_list;
    public List<ReturnInterFlightListModel> connecting_flight_list;
    public List<ReturnInterFlightListModel> connecting_return_flight_list;

    /**
     * Creates all four lists empty so callers can add to them right away without null checks. The
     * fields are public and can still be reassigned later, including to null.
     */
    public IRDirConFlightModel(){
        direct_flight_list = new ArrayList<ReturnInterFlightListModel>();
        direct_return_flight_list = new ArrayList<ReturnInterFlightListModel>();

        connecting_flight_list = new ArrayList<ReturnInterFlightListModel>();
        connecting_return_flight_list = new ArrayList<ReturnInterFlightListModel>();
    }
}
