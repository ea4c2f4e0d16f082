/*
 * Wraps one SQLite database holding three lookup tables: a city list, a domestic airport list and
 * an international airport list. The constructor only builds the helper, so open() must run before
 * any other method. Every insert, count and query goes through the db field, which stays null
 * until open() sets it. Each table has an insert that writes one row per list item, a row count,
 * and a read that turns the rows back into model objects. close() releases the connection that
 * open() obtained.
 */
package com.ixlarex.app.traveapp.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixlarex.app.traveapp.model.AirportListModel;
import com.ixlarex.app.traveapp.model.CityListModel;
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;

import java.util.ArrayList;

public class DatabaseAdapter {

    /*Table creation statements*/
    public static final String CITY_LIST = "CREATE TABLE IF NOT EXISTS CityList(city_name VARCHAR)";
    public static final String AIRPORT_LIST = "CREATE TABLE IF NOT EXISTS AirportList(airportID VARCHAR,airportName VARCHAR,airportCity VARCHAR)";

    static final String DATABASE_NAME = "TraveApp.db";
    static final int DATABASE_VERSION = 1;
    /**
     * Null until open() assigns it; every method below uses it without a null check, so calling
     * one before open() throws NullPointerException.
     */
    public SQLiteDatabase db;
    ArrayList<CityListModel> cityLists = new ArrayList<>();
    ArrayList<AirportListModel> airportListModels = new ArrayList<>();
    /**
     * One name shared by the CREATE statement and by every insert and query on the international
     * table, so changing it here changes all of them together.
     */
    public static final String table_international = "InterNationalAiportList";
    private final Context context;
    private DatabaseHelper dbHelper;

    //Create InterNational Airport Table
    public static final String INTERNATIONAL_AIRPORT_LIST =
            "CREATE TABLE IF NOT EXISTS " + table_international + "(id VARCHAR,country_id VARCHAR,cityName VARCHAR,code VARCHAR,name VARCHAR,time_zone VARCHAR,latitude VARCHAR,longitude VARCHAR)";

    public DatabaseAdapter(Context _context) {
        context = _context;
        dbHelper = new DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns this so construction and opening can be chained, as in new
     * DatabaseAdapter(context).open().
     */
    public DatabaseAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    //-------------------------------------------------City List------------------------------------------------------------------------

    public void insertCityList(ArrayList<CityListModel> cityLists) {

        // One ContentValues is reused for every row, and each pass overwrites the same key, so
        // each insert sends only the current item's value. Rows go in one by one with no
        // transaction: a failed insert returns -1 and the loop moves on, and an empty list inserts
        // nothing.
        ContentValues newValues = new ContentValues();

        // Assign values for each row.
        for (int i = 0; i < cityLists.size(); i++) {
            newValues.put("city_name", cityLists.get(i).getCityList());

            // Insert the row.
            if (db.insert("CityList", null, newValues) > 0) {
            }
        }
    }

    /**
     * Counts every stored row, duplicates included, while getCityLists collapses duplicates: after
     * inserting A, A and B this returns 3, but getCityLists returns two entries.
     */
    public int rowCount() {
        Cursor cursor = db.rawQuery("select city_name from CityList", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<CityListModel> getCityLists() {
        ArrayList<CityListModel> cityListArrayList = new ArrayList<>();

        // distinct keeps one row per city name; there is no ORDER BY, so rows come back in
        // whatever order SQLite yields.
        Cursor cursor = db.rawQuery("select distinct(city_name) from CityList", null);


        // An empty table skips the loop, and the method returns an empty list, never null.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CityListModel cityList = new CityListModel();
                cityList.setCityList(cursor.getString(0));
                cityListArrayList.add(cityList);
            }
        }
        cursor.close();
        return cityListArrayList;
    }

    //----------------------------------------------Airport List------------------------------------------------------------------------------
    public void insertAirportList(ArrayList<AirportListModel> airportList) {

        // Same reuse of one ContentValues as insertCityList; all three keys are put on every pass,
        // so no value from one row carries into the next.
        ContentValues newValues = new ContentValues();

        // Assign values for each row.
        for (int i = 0; i < airportList.size(); i++) {
            newValues.put("airportID", airportList.get(i).getAirportId());
            newValues.put("airportName", airportList.get(i).getAirportName());
            newValues.put("airportCity", airportList.get(i).getAirportCity());

            // Insert the row.
            if (db.insert("AirportList", null, newValues) > 0) {
            }
        }
    }

    public int rowCountAirport() {
        Cursor cursor = db.rawQuery("select * from AirportList", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<AirportListModel> getAirportDetails() {
        ArrayList<AirportListModel> airportListArrayList = new ArrayList<>();

        // The columns are named in the select, so indexes 0, 1 and 2 below match airportID,
        // airportName and airportCity whatever order the table stores them in.
        Cursor cursor = db.rawQuery("select airportID, airportName, airportCity from AirportList", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                AirportListModel airportListModel = new AirportListModel();
                airportListModel.setAirportId(cursor.getString(0));
                airportListModel.setAirportName(cursor.getString(1));
                airportListModel.setAirportCity(cursor.getString(2));
                airportListArrayList.add(airportListModel);
            }
        }
        cursor.close();
        return airportListArrayList;
    }

    //----------------------------------------------InterNational Airport List------------------------------------------------------------------------------
    public void insertInternationalAirportList(ArrayList<InterNationalAirportModel> interNationalAirportModels) {

        // Writes all eight columns for each model, reusing one ContentValues in the same way as
        // the other inserts.
        ContentValues newValues = new ContentValues();

        // Assign values for each row.
        for (int i = 0; i < interNationalAirportModels.size(); i++) {
            newValues.put("id", interNationalAirportModels.get(i).getId());
            newValues.put("country_id", interNationalAirportModels.get(i).getCountry_id());
            newValues.put("cityName", interNationalAirportModels.get(i).getCityName());
            newValues.put("code", interNationalAirportModels.get(i).getCode());
            newValues.put("name", interNationalAirportModels.get(i).getName());
            newValues.put("time_zone", interNationalAirportModels.get(i).getTime_zone());
            newValues.put("latitude", interNationalAirportModels.get(i).getLatitude());
            newValues.put("longitude", interNationalAirportModels.get(i).getLongitude());

            // Insert the row.
            if (db.insert(table_international, null, newValues) > 0) {
            }
        }
    }

    public int rowCountInterNationalAirport() {
        Cursor cursor = db.rawQuery("select * from " + table_international, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<InterNationalAirportModel> getInterNationalAirportDetails() {
        ArrayList<InterNationalAirportModel> interNatinalAirportListArrayList = new ArrayList<>();

        // select * returns columns in table order, so indexes 0 to 7 below rely on
        // INTERNATIONAL_AIRPORT_LIST declaring id, country_id, cityName, code, name, time_zone,
        // latitude, longitude in that order; adding or reordering a column there shifts every
        // read.
        Cursor cursor = db.rawQuery("select * from " + table_international, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // An exception while building one row is printed and that row is skipped while the
                // loop carries on, so the result can be shorter than
                // rowCountInterNationalAirport().
                try {
                    InterNationalAirportModel airportListModel = new InterNationalAirportModel();
                    airportListModel.setId(cursor.getString(0));
                    airportListModel.setCountry_id(cursor.getString(1));
                    airportListModel.setCityName(cursor.getString(2));
                    airportListModel.setCode(cursor.getString(3));
                    airportListModel.setName(cursor.getString(4));
                    airportListModel.setTime_zone(cursor.getString(5));
                    airportListModel.setLatitude(cursor.getString(6));
                    airportListModel.setLongitude(cursor.getString(7));
                    interNatinalAirportListArrayList.add(airportListModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return interNatinalAirportListArrayList;

    }
}
