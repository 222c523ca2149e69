package top.melmevex.kangaroofit.zcontrol.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import top.melmevex.kangaroofit.MyApp;

/**
 * Shows a short toast from any thread: the toast is posted to the main thread.
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(int resId) {
        // The string is read on the calling thread. The toast is still posted.
        showToast(MyApp.getCurrentContext().getString(resId));
    }

    public static void showToast(String text) {
        // The toast is posted even from the main thread, so it shows after the caller returns.
        handler.post(() -> Toast.makeText(MyApp.getCurrentContext(), text, Toast.LENGTH_SHORT).show());
    }
}
