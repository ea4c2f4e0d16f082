/*
 * One child meal option: amount, code and description as strings, plus an int position that starts
 * at 0.
 */
package com.ixlarex.app.traveapp.model.FlightGetTax;

public class IndianChildMeal {


    public String child_meal_amount;
    public String child_meal_code;
    public String child_meal_description;

    public int position = 0;
}
