/*
 * One tax line whose description and amount strings are package-private, Serializable and
 * @Expose-marked.
 */
package com.ixlarex.app.traveapp.model.I_R_Flight_Avail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class I_R_TaxDetails implements Serializable {
    @Expose
    String description;
    @Expose
    String amount;
}
