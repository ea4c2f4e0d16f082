/*
 * Plain holder pairing a tax amount, kept as text, with its description.
 */
package com.ixlarex.app.traveapp.model.RflightBook;

public class RtaxDetails {

    public String tax_amount;
    public String tax_description;
}
