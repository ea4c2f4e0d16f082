/*
 * Top-level container for availability results, holding two lists of AvailSegment and two of
 * RAvailSegment. All four fields are public and also have accessors, so either path reaches the
 * same data. Each list stays null until assigned.
 */
package com.ixlarex.app.traveapp.model.FlightAvail;

import java.util.ArrayList;
import java.util.List;

public class FlightAvailablity_Main {

    /**
     * These two are typed ArrayList, while the RAvailSegment lists are List. Their setters
     * therefore accept only ArrayList instances and not other List implementations.
     */
    public ArrayList<AvailSegment> availSegments;
    public ArrayList<AvailSegment> connectingAvailSegments;
    public List<RAvailSegment> rAvailSegments;
    public List<RAvailSegment> r_connectingAvailSegments;

    public List<RAvailSegment> getR_connectingAvailSegments() {
        return r_connectingAvailSegments;
    }

    public void setR_connectingAvailSegments(List<RAvailSegment> r_connectingAvailSegments) {
        this.r_connectingAvailSegments = r_connectingAvailSegments;
    }

    public ArrayList<AvailSegment> getConnectingAvailSegments() {
        return connectingAvailSegments;
    }

    public void setConnectingAvailSegments(ArrayList<AvailSegment> connectingAvailSegments) {
        this.connectingAvailSegments = connectingAvailSegments;
    }

    /**
     * The accessor names use a lowercase r after get and set, matching the field name
     * rAvailSegments.
     */
    public List<RAvailSegment> getrAvailSegments() {
        return rAvailSegments;
    }

    public void setrAvailSegments(List<RAvailSegment> rAvailSegments) {
        this.rAvailSegments = rAvailSegments;
    }

    public ArrayList<AvailSegment> getAvailSegments() {
        return availSegments;
    }

    public void setAvailSegments(ArrayList<AvailSegment> availSegments) {
        this.availSegments = availSegments;
    }
}
