/*
 * Holds four lists from an availability result: direct and connecting outbound segments, and
 * direct and connecting return segments. The constructor creates each list empty, so results can
 * be appended at once.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I_R_AvailableFlight implements Serializable {
    /**
     * Kept as a separate string, and nothing here keeps it in step with the list lengths.
     */
    @Expose
    public String size;
    @Expose
    public List<I_R_AvailableSegment> i_r_direct_flight_list;
    @Expose
    public List<I_R_AvailableSegment> i_r_connect_flight_list;
    @Expose
    public List<I_R_AvailSegmentReturn> i_r_direct_return_flight_list;
    @Expose
    public List<I_R_AvailSegmentReturn> i_r_connect_return_flight_list;

    /**
     * Gson calls this no-arg constructor, so any list missing from the JSON stays empty instead of
     * null.
     */
    public I_R_AvailableFlight(){
        i_r_direct_flight_list = new ArrayList<>();
        i_r_connect_flight_list = new ArrayList<>();
        i_r_direct_return_flight_list = new ArrayList<>();
        i_r_connect_return_flight_list = new ArrayList<>();
    }
}
