/*
 * Holds a single integer flag in the private "i_check" preferences file: each write empties the
 * file first, so only the last key written can be read back.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

public class InternationalCheckFlagSession
{
    public void setPreferences(Context context, String key, int value)
    {
        SharedPreferences pref = context.getSharedPreferences("i_check", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // On commit the editor runs clear before the put, so the new value is kept while earlier
        // keys read as 0.
        editor.clear();
        editor.putInt(key, value);
        editor.commit();
    }
    public int getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("i_check", context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

}
