package com.ixlarex.app.traveapp.utility;

import org.apache.http.message.BasicNameValuePair;

/**
 * A name/value request parameter, the app's short name for the library's BasicNameValuePair.
 */
public class NVP extends BasicNameValuePair {
    public NVP(String name, String value) {
        super(name, value);
    }
}
