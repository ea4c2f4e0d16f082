/*
 * Stores one DomesticFlightBookDataModel per key in the private "domesticData" preferences file as
 * a Gson JSON string, and parses that string into a new object on each read.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.model.DomesticFlightBookDataModel;

public class DomesticFlightBookSession {
    public void setPreferences(Context context, String key, DomesticFlightBookDataModel value) {
        SharedPreferences pref = context.getSharedPreferences("domesticData", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.commit();
    }

    public DomesticFlightBookDataModel getPreferences(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("domesticData", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(key, "");
        // A key that was never stored gives the empty default, which Gson parses to null, so
        // callers get null rather than an empty model.
        return gson.fromJson(json, DomesticFlightBookDataModel.class);
    }
}
