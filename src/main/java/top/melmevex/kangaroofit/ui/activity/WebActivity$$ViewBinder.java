/*
 * Binds WebActivity's title, back image and web view fields and attaches its two click handlers.
 * The back view calls myBack and the title_confirm view calls confirmModify. Both use
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class WebActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBack();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // title_confirm has only a click handler, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_confirm, "method 'confirmModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmModify();
      }
    });
  }

  /**
   * Nulls the three fields only. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.webView = null;
  }
}
