/*
 * Binds the views EditBirthAndSexActivity needs by id from a source object into the target's
 * fields, and clears them again on unbind. Each lookup uses findRequiredView, which fails with the
 * quoted field description when the id is absent from the layout. castView then converts the found
 * view to the field's declared type. No click listeners are set here.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class EditBirthAndSexActivity$$ViewBinder<T extends EditBirthAndSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    // backView is declared as a plain View, so the found view is stored without a cast.
    target.backView = view;
    view = finder.findRequiredView(source, R.id.label_sex_female, "field 'label_sex_female'");
    target.label_sex_female = finder.castView(view, R.id.label_sex_female, "field 'label_sex_female'");
    view = finder.findRequiredView(source, R.id.label_sex_male, "field 'label_sex_male'");
    target.label_sex_male = finder.castView(view, R.id.label_sex_male, "field 'label_sex_male'");
    view = finder.findRequiredView(source, R.id.label_birthday_textview, "field 'label_birthday'");
    target.label_birthday = finder.castView(view, R.id.label_birthday_textview, "field 'label_birthday'");
    view = finder.findRequiredView(source, R.id.sex_male, "field 'sexMale'");
    target.sexMale = finder.castView(view, R.id.sex_male, "field 'sexMale'");
    view = finder.findRequiredView(source, R.id.sex_female, "field 'sexFemale'");
    target.sexFemale = finder.castView(view, R.id.sex_female, "field 'sexFemale'");
  }

  /**
   * Nulls the same eight fields that bind assigned, so the activity holds no view references after
   * unbinding; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.titleTextView = null;
    target.backView = null;
    target.label_sex_female = null;
    target.label_sex_male = null;
    target.label_birthday = null;
    target.sexMale = null;
    target.sexFemale = null;
  }
}
