package com.ixlarex.app.traveapp.utility;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the service's requests and answers to text files in the app's files folder, for
 * debugging. A failure to write is logged and never thrown.
 */
public class CommonUtility {

    public static void printFile(Context context, String text) {
        write(context, "availability.txt", text);
    }

    public static void printTaxFile(Context context, String text) {
        write(context, "tax.txt", text);
    }

    public static void printGetBookFile(Context context, String text) {
        write(context, "book_request.txt", text);
    }

    public static void printGetBookResponseFile(Context context, String text) {
        write(context, "book_response.txt", text);
    }

    private static void write(Context context, String name, String text) {
        try {
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
            out.write(String.valueOf(text).getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Log.e("CommonUtility", "Print Json in text file failed " + e);
        }
    }
}
