package com.ixlarex.app.traveapp.model;

import java.io.Serializable;

/**
 * One city name of the local CityList table. Sent in an ArrayList extra to the city picker, so it
 * is Serializable.
 */
public class CityListModel implements Serializable {

    String cityList;

    public CityListModel() {
    }

    public CityListModel(String cityList) {
        this.cityList = cityList;
    }

    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }
}
