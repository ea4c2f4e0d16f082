/*
 * Holds one international airport as eight strings that match the table's columns in order, so a
 * cursor row can be passed straight to the full constructor. No value is parsed or checked:
 * latitude, longitude and the time zone stay text. Being Serializable, an instance can be put into
 * an Intent or Bundle whole.
 */
package com.ixlarex.app.traveapp.model;

import java.io.Serializable;

/**
 * One row of the local international airport table, in the column order of its CREATE statement.
 */
public class InterNationalAirportModel implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String id, country_id, cityName, code, name, time_zone, latitude, longitude;

    /**
     * Leaves every field null until a setter runs.
     */
    public InterNationalAirportModel() {
    }

    /**
     * The arguments must follow the column order (id, country id, city name, code, name, time
     * zone, latitude, longitude); since all eight are strings, swapping two compiles without error
     * and silently stores a wrong row.
     */
    public InterNationalAirportModel(String id, String country_id, String cityName, String code, String name, String time_zone, String latitude, String longitude) {
        this.id = id;
        this.country_id = country_id;
        this.cityName = cityName;
        this.code = code;
        this.name = name;
        this.time_zone = time_zone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
