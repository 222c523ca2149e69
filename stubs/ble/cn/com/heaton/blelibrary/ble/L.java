package cn.com.heaton.blelibrary.ble;

import android.util.Log;

/**
 * Stand-in for the BLE library's log helper (the library cannot be had): writes to logcat.
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
