/*
 * Wraps a list of I_R_AvailableFlight that starts empty. The list is marked with Gson's @Expose,
 * so it is kept when unannotated fields are excluded.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

import com.google.gson.annotations.Expose;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFlight;

import java.util.ArrayList;

public class AvailableFlights {
    @Expose
    public ArrayList<I_R_AvailableFlight> availableFlights = new ArrayList<>();
}
