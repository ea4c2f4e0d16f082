/*
 * Saves and reads integers by key in the private "traveApp" preferences file; both methods must
 * use the same file name to see each other's values.
 */
package com.ixlarex.app.traveapp.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagerClass {
    public void setPreferences(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("traveApp", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, so a later getPreferences sees the
        // new value.
        editor.commit();
    }

    public int getPreferences(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("traveApp", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);//0 is the default value.
    }
}
