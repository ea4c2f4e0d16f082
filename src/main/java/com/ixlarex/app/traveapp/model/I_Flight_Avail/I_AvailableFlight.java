/*
 * Wraps two lists of I_AvailableSegment, one for available segments and one for connecting
 * segments, reached only through getters and setters.
 */
package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import java.util.ArrayList;

public class I_AvailableFlight {

    /**
     * Package-private and never initialised here, so both lists stay null until their setters are
     * called.
     */
    ArrayList<I_AvailableSegment> i_availableSegmentArrayList;
    ArrayList<I_AvailableSegment> i_connectingSegmentArrayList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<I_AvailableSegment> getI_connectingSegmentArrayList() {
        return i_connectingSegmentArrayList;
    }

    public void setI_connectingSegmentArrayList(ArrayList<I_AvailableSegment> i_connectingSegmentArrayList) {
        this.i_connectingSegmentArrayList = i_connectingSegmentArrayList;
    }

    public ArrayList<I_AvailableSegment> getI_availableSegmentArrayList() {
        return i_availableSegmentArrayList;
    }

    public void setI_availableSegmentArrayList(ArrayList<I_AvailableSegment> i_availableSegmentArrayList) {
        this.i_availableSegmentArrayList = i_availableSegmentArrayList;
    }
}
