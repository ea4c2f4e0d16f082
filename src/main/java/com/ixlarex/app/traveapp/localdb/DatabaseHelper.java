/*
 * Creates the city, domestic airport and international airport tables from DatabaseAdapter's SQL
 * strings when SQLiteOpenHelper first opens the named file. onUpgrade runs the same three
 * statements again on the existing database, without dropping any tables first.
 */
package com.ixlarex.app.traveapp.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite file and creates the three lookup tables that DatabaseAdapter declares.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseAdapter.CITY_LIST);
        db.execSQL(DatabaseAdapter.AIRPORT_LIST);
        db.execSQL(DatabaseAdapter.INTERNATIONAL_AIRPORT_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
