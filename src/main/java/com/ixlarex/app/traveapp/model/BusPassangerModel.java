/*
 * Holds fname, age, gender and title for one passenger as public strings.
 */
package com.ixlarex.app.traveapp.model;

public class BusPassangerModel {

    public String fname;
    public String age;
    public String gender;
    public String title;
}
