/*
 * Binds the title bar, back view and the two numeric input fields of EditHeightAndWeightActivity
 * by id, and clears them on unbind. findRequiredView fails with the quoted description if an id is
 * missing from the layout. castView converts each found view to its field's type.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class EditHeightAndWeightActivity$$ViewBinder<T extends EditHeightAndWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    // Stored without a cast because the field is a plain View.
    target.backView = view;
    view = finder.findRequiredView(source, R.id.user_height, "field 'userHeightEditText'");
    target.userHeightEditText = finder.castView(view, R.id.user_height, "field 'userHeightEditText'");
    view = finder.findRequiredView(source, R.id.user_weight, "field 'userWeightEditText'");
    target.userWeightEditText = finder.castView(view, R.id.user_weight, "field 'userWeightEditText'");
  }

  /**
   * Clears the same five fields that bind set, so a newly bound field needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.titleTextView = null;
    target.backView = null;
    target.userHeightEditText = null;
    target.userWeightEditText = null;
  }
}
