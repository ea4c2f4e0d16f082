package com.ixlarex.app.traveapp.model;

/**
 * One station reachable from the chosen source (GetDestinations answer), listed by
 * BusDestinationListActivity.
 */
public class BusDestinationListModel {

    String destinationID, stationName;

    public String getDestinationID() {
        return destinationID;
    }

    public void setDestinationID(String destinationID) {
        this.destinationID = destinationID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
