package com.ixlarex.app.traveapp.utility;

import android.app.Application;

/**
 * This class using for store save data in it's variable
 */

public class MyApplication extends Application {
    /**
     * Static fields last only while the process lives and start empty again after restart.
     */
    public static String userID= "";

    public  static String  t_base64 = "";
}
