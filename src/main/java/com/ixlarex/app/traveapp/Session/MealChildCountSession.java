/*
 * Saves and reads integer counts by key in the private "meal_child_count" preferences file;
 * writing one key leaves the others in place.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

public class MealChildCountSession
{
    public void setPreferences(Context context, String key, int value)
    {
        SharedPreferences pref = context.getSharedPreferences("meal_child_count", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public int getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("meal_child_count", context.MODE_PRIVATE);
        // A key never written reads as 0, the same as a stored 0.
        return pref.getInt(key, 0);
    }

}
