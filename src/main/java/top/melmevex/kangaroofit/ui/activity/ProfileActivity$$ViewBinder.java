/*
 * Connects ProfileActivity's view fields and click handlers to the views in its layout. bind looks
 * up each required view by id in source and casts it to the field's type where the field is
 * narrower than View. It also attaches click listeners that call editUserName, editUserMotto and
 * confirmInfo on the target. unbind clears the same fields afterwards so the target no longer
 * holds the views, while the listeners stay attached to the views.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so
    // every id listed in bind must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    // titleBottomLine is declared as a plain View, as is userEdit below, so the found view is
    // assigned without castView.
    target.titleBottomLine = view;
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.user_name_edit, "field 'userEdit' and method 'editUserName'");
    target.userEdit = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a posted
    // re-enable runs on the main thread, so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editUserName();
      }
    });
    view = finder.findRequiredView(source, R.id.user_motto_edit, "field 'userMottoEdit' and method 'editUserMotto'");
    target.userMottoEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editUserMotto();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.motto, "field 'mottoTextView'");
    target.mottoTextView = finder.castView(view, R.id.motto, "field 'mottoTextView'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sexTextView'");
    target.sexTextView = finder.castView(view, R.id.sex, "field 'sexTextView'");
    view = finder.findRequiredView(source, R.id.birth, "field 'birthTextView'");
    target.birthTextView = finder.castView(view, R.id.birth, "field 'birthTextView'");
    view = finder.findRequiredView(source, R.id.height, "field 'heightTextView'");
    target.heightTextView = finder.castView(view, R.id.height, "field 'heightTextView'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weightTextView'");
    target.weightTextView = finder.castView(view, R.id.weight, "field 'weightTextView'");
    // The confirm view has no field, so only its listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirmInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmInfo();
      }
    });
  }

  /**
   * Nulls exactly the twelve fields assigned in bind, so any method call on them after unbind
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.titleLayout = null;
    target.titleBottomLine = null;
    target.backView = null;
    target.userEdit = null;
    target.userMottoEdit = null;
    target.nameTextView = null;
    target.mottoTextView = null;
    target.sexTextView = null;
    target.birthTextView = null;
    target.heightTextView = null;
    target.weightTextView = null;
  }
}
