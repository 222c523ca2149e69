package top.melmevex.kangaroofit.util;

import android.content.Context;

import top.melmevex.kangaroofit.kutil.Constants;

/**
 * Saves values in the app's shared preferences file.
 */
public class SPUtils {

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background. Reads see the new value at once.
        context.getSharedPreferences(Constants.APPSP, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
