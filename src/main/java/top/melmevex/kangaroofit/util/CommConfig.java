/*
 * Holds a success code plus logging switches, a size limit and file locations as static fields;
 * the fields other than METHOD_SUCCESS are not final.
 */
package top.melmevex.kangaroofit.util;

import android.os.Environment;

public class CommConfig {
    public static final int METHOD_SUCCESS = 1;
    public static boolean LOG_LOGCAT = true;

    public static boolean LOG_DEBUG = true;

    public static boolean LOG_OUTFILE = true;

    public static int LOG_MAXSIZE = 100;

    /**
     * Built once, when the class loads, from the external storage root, and ends with a slash.
     */
    public static String LOG_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Vcontrol/";

    public static String LOG_NAME = "vcontrol.log";
    public static String LOG_SYSTEM_NAME = "system.log";
}
