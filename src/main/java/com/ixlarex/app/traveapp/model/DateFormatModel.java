/*
 * Holds one date as five strings: day number, weekday name, month name, month number and year.
 * Getters and setters only store and return values, and nothing keeps the parts consistent, so
 * callers should set all five together.
 */
package com.ixlarex.app.traveapp.model;

public class DateFormatModel {
    String dayInt,dayString,monthString,monthInt,year;

    public String getDayInt() {
        return dayInt;
    }

    public void setDayInt(String dayInt) {
        this.dayInt = dayInt;
    }

    public String getMonthString() {
        return monthString;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public String getMonthInt() {
        return monthInt;
    }

    public void setMonthInt(String monthInt) {
        this.monthInt = monthInt;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }
}
