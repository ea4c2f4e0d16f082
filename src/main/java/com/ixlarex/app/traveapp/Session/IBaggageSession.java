/*
 * Saves and reads plain strings by key in the private "i_baggage" preferences file; writing one
 * key leaves the others untouched.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

public class IBaggageSession
{
    public void setPreferences(Context context, String key, String value)
    {
        SharedPreferences pref = context.getSharedPreferences("i_baggage", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public String getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("i_baggage", context.MODE_PRIVATE);
        // Returns the empty string for a key that was never saved.
        return pref.getString(key, "");
    }

}
