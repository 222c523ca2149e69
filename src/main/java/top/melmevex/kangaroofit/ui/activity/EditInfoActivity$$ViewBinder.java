/*
 * Binds the title, back button, confirm button and value input of EditInfoActivity. It also
 * attaches click listeners, so the back view calls myBack and the confirm view calls
 * confirmModify. A missing id fails in findRequiredView with the quoted description.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap does not call myBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_confirm, "field 'confirmView' and method 'confirmModify'");
    target.confirmView = finder.castView(view, R.id.title_confirm, "field 'confirmView'");
    // The same debouncing keeps a double tap from running confirmModify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmModify();
      }
    });
    view = finder.findRequiredView(source, R.id.valueInput, "field 'valueInput'");
    target.valueInput = finder.castView(view, R.id.valueInput, "field 'valueInput'");
  }

  /**
   * The listeners set in bind stay on the views; only the four field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.confirmView = null;
    target.valueInput = null;
  }
}
