/*
 * Holds one domestic airport row as strings and is Serializable, so lists of it can travel in
 * intent extras. The three-argument constructor fills id, name and city and leaves airportCode
 * null until a caller sets it. The no-argument constructor leaves every field null for
 * setter-based filling.
 */
package com.ixlarex.app.traveapp.model;

import java.io.Serializable;

/**
 * One domestic airport of the local AirportList table. The code is cut out of the name's
 * brackets by the callers.
 */
public class AirportListModel implements Serializable {

    /**
     * All four fields are package-private, so classes in the model package can read them without
     * the getters.
     */
    String airportId, airportName, airportCity, airportCode;

    public AirportListModel() {
    }

    public AirportListModel(String airportId, String airportName, String airportCity) {
        this.airportId = airportId;
        this.airportName = airportName;
        this.airportCity = airportCity;
    }

    public String getAirportId() {
        return airportId;
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportCity() {
        return airportCity;
    }

    public void setAirportCity(String airportCity) {
        this.airportCity = airportCity;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }
}
