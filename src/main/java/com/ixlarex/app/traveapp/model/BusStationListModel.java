package com.ixlarex.app.traveapp.model;

/**
 * One bus station of the GetStations answer: its id and name, listed by BusStationListActivity.
 */
public class BusStationListModel {

    String sourceID, stationName;

    public String getSourceID() {
        return sourceID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
