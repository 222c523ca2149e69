package top.melmevex.kangaroofit.util;

/**
 * The app's short log helper, writing to logcat when CommConfig.LOG_LOGCAT is on.
 */
public class L {
    private static final String TAG = "kangaroofit";

    public static void i(String msg) {
        // Nothing is logged while LOG_LOGCAT is off.
        if (CommConfig.LOG_LOGCAT) {
            android.util.Log.i(TAG, msg);
        }
    }
}
