/*
 * Holds one selected spinner position, set to 0 by the constructor, which is the same as an int's
 * default.
 */
package com.ixlarex.app.traveapp.model;

public class PersonWithSpinnerValue {
    public int SpinnerSelectedPosition;

    public PersonWithSpinnerValue()
    {
        SpinnerSelectedPosition = 0;
    }
}
