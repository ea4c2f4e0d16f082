/*
 * Stores and reads string values by key in the private "international_airport" preferences file,
 * so a value written on one screen can be read on another. commit writes synchronously before
 * setPreferences returns, and a key that was never set reads back as the empty string.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The airports of the international search, kept for the booking details screen.
 */
public class InternationalAirportSession
{
    public void setPreferences(Context context, String key, String value)
    {
        SharedPreferences pref = context.getSharedPreferences("international_airport", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public String getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("international_airport", context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

}
