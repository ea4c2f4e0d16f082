package com.ixlarex.app.traveapp.model.FlightAvail;

import java.util.List;

/**
 * A return-leg segment: the same fields as AvailSegment, with the return fare list.
 */
public class RAvailSegment extends AvailSegment {

    List<RAvailableFareDetails> r_availableFareDetailses;

    public void setR_availableFareDetailses(List<RAvailableFareDetails> r_availableFareDetailses) {
        this.r_availableFareDetailses = r_availableFareDetailses;
    }
}
