/*
 * Binds EditNameActivity's title bar, back and confirm buttons, bottom line and name field by id.
 * It hooks the back and confirm clicks to myBack and confirmModify through debouncing listeners.
 * findRequiredView fails with the quoted description when the layout lacks an id, and castView
 * converts each view to its field's type. unbind clears the references but leaves the listeners on
 * the views.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    // Debounced, so rapid repeat taps on back call myBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_confirm, "field 'confirmView' and method 'confirmModify'");
    target.confirmView = finder.castView(view, R.id.title_confirm, "field 'confirmView'");
    // Debouncing matters most here, since each confirmModify call starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmModify();
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    // titleBottomLine is a plain View, so no cast is needed.
    target.titleBottomLine = view;
    view = finder.findRequiredView(source, R.id.inputValue, "field 'inputValue'");
    target.inputValue = finder.castView(view, R.id.inputValue, "field 'inputValue'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.confirmView = null;
    target.titleLayout = null;
    target.titleBottomLine = null;
    target.inputValue = null;
  }
}
