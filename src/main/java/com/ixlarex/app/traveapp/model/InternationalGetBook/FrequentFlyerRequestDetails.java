/*
 * Empty Serializable type used for BookInput's FrequentFlyerRequest field.
 */
package com.ixlarex.app.traveapp.model.InternationalGetBook;

import java.io.Serializable;

public class FrequentFlyerRequestDetails implements Serializable {

}
