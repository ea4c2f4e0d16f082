/*
 * Four public String fields for one passenger's name, title and gender, null until set.
 */
package com.ixlarex.app.traveapp.model;

public class PassangerInfoModel {
    public String fname,lname,title,gender;
}
