package top.melmevex.kangaroofit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import top.melmevex.kangaroofit.ui.activity.LoginActivity;

/**
 * The program's start (README): starts the server stand-in unless kangaroofit.baseUrl points
 * elsewhere, opens the launcher screen under Robolectric and prints what it shows. Surefire runs
 * it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server is set up before the screen opens, since RetrofitManager reads the base URL
        // once.
        TestSupport.useServer();
        System.out.println("server: " + System.getProperty("kangaroofit.baseUrl"));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints the hint in parentheses, and a null hint prints as "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
