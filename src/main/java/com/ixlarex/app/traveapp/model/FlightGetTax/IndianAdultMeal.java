/*
 * One adult meal option: amount, code and description as strings, plus an int position that starts
 * at 0.
 */
package com.ixlarex.app.traveapp.model.FlightGetTax;

public class IndianAdultMeal {

    public String adult_meal_amount;

    public String adult_meal_code;
    public String adult_meal_description;

    public int position = 0;
}
