/*
 * One tax line, with its amount and description both kept as unparsed strings.
 */
package com.ixlarex.app.traveapp.model.FlightBook;

public class TaxDetails {

    public String tax_amount;
    public String tax_description;
}
