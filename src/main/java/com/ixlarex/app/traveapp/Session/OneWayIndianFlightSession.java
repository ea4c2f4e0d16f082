/*
 * Keeps one OneWayFlightDetailsModel per key in the private "oneWayIndian" preferences file as a
 * Gson JSON string, and parses it into a new object on read. Changes to a returned object are not
 * stored until it is passed back to setPreferences.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.model.OneWayFlightDetailsModel;

public class OneWayIndianFlightSession
{
    public void setPreferences(Context context, String key, OneWayFlightDetailsModel value)
    {
        SharedPreferences pref = context.getSharedPreferences("oneWayIndian", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.commit();
    }
    public OneWayFlightDetailsModel getPreferences(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences("oneWayIndian", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(key, "");
        // An unsaved key gives the empty default, which Gson turns into null.
        return gson.fromJson(json, OneWayFlightDetailsModel.class);
    }

}
