/*
 * Persists round-trip international booking data in several ways: a booking model as Gson JSON per
 * key in the private "inter_r_flight_book" preferences file, a flight list turned into a JSON
 * string the caller keeps, and the same list written with Java serialization to a file. Of the two
 * file stores, the temporary-directory file can be read repeatedly, while data.dat in a hidden
 * internal folder is deleted by loadState after one read. File errors are printed or logged and
 * become null or false, never thrown.
 */
package com.ixlarex.app.traveapp.Session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailableFlights;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFlight;
import com.ixlarex.app.traveapp.model.RoundInternationalFlightBookModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class RoundInternationalFlightBookSession {

    /**
     * createNewFileFromUrl and deleteFileFromUrl both build their paths from this folder under
     * getFilesDir(), so they reach the same file.
     */
    private static final String APP_DIRECTORY_NAME = ".travApp";


    public void setPreferences(Context context, String key, RoundInternationalFlightBookModel value) {
        SharedPreferences pref = context.getSharedPreferences("inter_r_flight_book", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.commit();
    }

    public RoundInternationalFlightBookModel getPreferences(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("inter_r_flight_book", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(key, "");
        // A missing key gives the empty default, which Gson parses to null.
        return gson.fromJson(json, RoundInternationalFlightBookModel.class);
    }

    /**
     * Stores nothing: it copies the list into an AvailableFlights holder and returns its JSON,
     * which the caller must keep and later pass to the String overload below.
     */
    public static String setPreferencesInternationalRoundAvailability(Context context, ArrayList<I_R_AvailableFlight> availableFlights) {
        Gson gson = new Gson();
        AvailableFlights flightList = new AvailableFlights();
        flightList.availableFlights.addAll(availableFlights);
        return gson.toJson(flightList);
    }

    public static ArrayList<I_R_AvailableFlight> getPreferencesInternationalRoundAvailability(String json) {
        Gson gson = new Gson();
        AvailableFlights obj = gson.fromJson(json, AvailableFlights.class);
        // Hands back the inner list, not the holder the JSON was built from.
        return obj.availableFlights;
    }

    /**
     * Each call overwrites the file, so only the latest list is kept; every element must be
     * Serializable, or writeObject throws an IOException that is caught and logged below.
     */
    public static void setPreferencesInternationalRoundAvailability( ArrayList<I_R_AvailableFlight> availableFlights)
    {
        try {
            // Kept in the temporary-file directory, which Android points at the app's cache directory.
            FileOutputStream fos = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "inter_r_flight_list"));
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(availableFlights);
            os.close();
            Log.d("FILE_OUTPUT", "Object successfully written: " + "inter_r_flight_list");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        }
    }

    /**
     * Reads the list from the last successful write. The file is not deleted, so repeated reads
     * return equal lists. When the file is absent or any read error occurs, defautObject keeps its
     * initial null and null is returned.
     */
    public static ArrayList<I_R_AvailableFlight> getPreferencesInternationalRoundAvailability()
    {
        Object defautObject = null;

        try {
            FileInputStream fis = new FileInputStream(new File(System.getProperty("java.io.tmpdir"), "inter_r_flight_list"));
            ObjectInputStream is = new ObjectInputStream(fis);
            defautObject = is.readObject();
            is.close();
            Log.d("FILE_OUTPUT", "Object successfully read: " + "inter_r_flight_list");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("FILE_OUTPUT", "Object couldn't be opened: " + "inter_r_flight_list");
        }

        return (ArrayList<I_R_AvailableFlight>) defautObject;
    }


    /**
     * Serializes the list into .travApp/data.dat under internal storage, creating the folder and
     * file first; opening the stream truncates earlier contents.
     */
    public static void saveState(Context context, ArrayList<I_R_AvailableFlight> availableFlights)
    {
        try
        {
            File f =createNewFileFromUrl(context, "/data.dat");
            FileOutputStream outStream = new FileOutputStream(f);
            ObjectOutputStream objectOutStream = new ObjectOutputStream(outStream);
            objectOutStream.writeObject(availableFlights);
            objectOutStream.close();
        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the list saved by saveState, then deletes data.dat only after that read succeeds. A
     * second call recreates the file empty, ObjectInputStream fails on it with an IOException, and
     * the method returns null.
     */
    public static ArrayList<I_R_AvailableFlight> loadState(Context context)
    {
        ArrayList<I_R_AvailableFlight> s = null;
        try {

            File f =createNewFileFromUrl(context, "/data.dat");
            FileInputStream inStream = new FileInputStream(f);
            ObjectInputStream objectInStream = new ObjectInputStream(inStream);
            s = (ArrayList<I_R_AvailableFlight>) objectInStream.readObject();
            objectInStream.close();
            deleteFileFromUrl(context, "/data.dat");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * Returns the File for filename inside .travApp, creating the folder and an empty file when
     * absent, or null for a null or empty name or when creation throws. "/data.dat" still lands
     * inside the folder, because File joins a child beginning with a separator onto its parent.
     */
    public static File createNewFileFromUrl(Context context,String filename)
    { File file=null;
        try
        {
            if(filename==null || filename.length() <= 0)
                return null;
            File directory =new File(context.getFilesDir(), APP_DIRECTORY_NAME);
            if(!directory.exists())
            {
                directory.mkdir();
            }
            file = new File(directory, filename);
            if(!file.exists())
            {
                file.createNewFile();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            file = null;
        }
        return file;
    }
    /**
     * Returns true when the file existed, and false for a null or empty name, an absent file or an
     * exception. The doubled separator from "/data.dat" is normalized by File, so the path matches
     * createNewFileFromUrl's.
     */
    public static boolean deleteFileFromUrl(Context context,String filename)
    {
        try
        {
            if (filename==null || filename.length()<=0)
                return false;
            File file = new File(context.getFilesDir(), APP_DIRECTORY_NAME +
                    File.separator + filename);
            if(file.exists())
            {
                file.delete();
                return true;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }



}
