/*
 * Shows a safety notice from an app asset in a WebView and records whether the user accepts it.
 * Agreeing stores a true flag in the app's private preferences, reports RESULT_OK and closes.
 * Disagreeing or going back just closes and leaves the flag unchanged.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.kutil.Constants;

public class SafeActivity extends BaseActivity{

    @Bind(R.id.agree)
    Button agreeButton;

    @Bind(R.id.disagree)
    Button disagreeButton;

    @Bind(R.id.back)
    ImageView backView;

    @Bind(R.id.title_text)
    TextView titleTextView;

    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText("安全协议");
        backView.setVisibility(View.VISIBLE);
        webView.loadUrl("file:///android_asset/safety_notification.html");
        agreeButton.setOnClickListener((v) ->{
            SharedPreferences sp = getSharedPreferences(Constants.APPSP, MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Constants.APPSP_SAFETY,true);
            // commit writes synchronously, so the flag is saved before RESULT_OK is set and the
            // activity finishes.
            editor.commit();
            setResult(Activity.RESULT_OK);
            finish();
        });
        // No result is set here, so a caller that started this activity for a result receives
        // Activity.RESULT_CANCELED.
        disagreeButton.setOnClickListener((v) -> finish());
    }

    @OnClick(R.id.back)
    public void myBack(){
        finish();
    }
}
