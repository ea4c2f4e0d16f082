/*
 * Keeps one OneWayInternationalFlightBookModel per key in the private "inter_o_flight_book"
 * preferences file as Gson JSON, rebuilding a new object from it on each read. Changes to a
 * returned object are not stored until setPreferences is called again.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.model.OneWayInternationalFlightBookModel;

public class OneWayInternationalFlightBookSession
{
    public void setPreferences(Context context, String key, OneWayInternationalFlightBookModel value)
    {
        SharedPreferences pref = context.getSharedPreferences("inter_o_flight_book", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }
    public OneWayInternationalFlightBookModel getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("inter_o_flight_book", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(key, "");
        // An unsaved key gives the empty default, which Gson parses to null.
        return gson.fromJson(json, OneWayInternationalFlightBookModel.class);
    }

}
