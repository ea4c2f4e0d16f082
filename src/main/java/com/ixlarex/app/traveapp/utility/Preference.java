package com.ixlarex.app.traveapp.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared store of strings, used by the date strip of the search results. Initialize must run
 * before the first get or set.
 */
public class Preference {
    private static Preference instance;
    private SharedPreferences prefs;

    public static Preference getInstance() {
        if (instance == null) {
            instance = new Preference();
        }
        return instance;
    }

    public void Initialize(Context context) {
        prefs = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public void setPreference(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Returns null for a key never set.
     */
    public String getPreference(String key) {
        return prefs.getString(key, null);
    }
}
