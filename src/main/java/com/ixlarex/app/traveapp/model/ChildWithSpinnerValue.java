/*
 * Holds one spinner selection index, starting at the first item, 0.
 */
package com.ixlarex.app.traveapp.model;

public class ChildWithSpinnerValue {
    public int SpinnerSelectedPosition = 0;
}
