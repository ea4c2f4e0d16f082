package com.ixlarex.app.traveapp.model.I_Flight_Avail;

import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_TaxDetails;

/**
 * A tax line of a one-way international fare; the same fields as the round-trip I_R_TaxDetails.
 */
public class I_TaxDetails extends I_R_TaxDetails {
}
