/*
 * Shows the user contract from a bundled HTML page in a WebView, under a title taken from string
 * resources. Both the back view and the title_confirm view simply close the screen; the generated
 * binder connects their clicks to the two handlers.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText(getResources().getString(R.string.user_contract));
        backView.setVisibility(View.VISIBLE);
        webView.loadUrl("file:///android_asset/contract.html");
    }


    @OnClick(R.id.back)
    public void myBack() {
        finish();
    }


    @OnClick(R.id.title_confirm)
    public void confirmModify() {
        finish();
    }
}
