/*
 * Binds SafeActivity's title, back, web view and two button fields to views by id, casting each
 * one to its field type. The back view calls myBack through a debounced listener. unbind clears
 * the five fields. The agree and disagree listeners are set by the activity itself, not here.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class SafeActivity$$ViewBinder<T extends SafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    // The back view is both a field and the click source for myBack; a missing id or a wrong view
    // type fails binding with this description.
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myBack();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agreeButton'");
    target.agreeButton = finder.castView(view, R.id.agree, "field 'agreeButton'");
    view = finder.findRequiredView(source, R.id.disagree, "field 'disagreeButton'");
    target.disagreeButton = finder.castView(view, R.id.disagree, "field 'disagreeButton'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.webView = null;
    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
