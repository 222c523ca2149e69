/*
 * Connects the training-detail screen's views to a TrainingDetailActivity through ButterKnife.
 * bind looks up each of twenty-one views by resource id in source, casts it to the matching
 * field's declared type and stores it on the target. unbind sets the same twenty-one fields back
 * to null. No click listeners are attached here; the activity sets the back button's click itself
 * in afterCreate.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class TrainingDetailActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.TrainingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming this description if the id is missing from the
    // layout, so every id bound here must be present.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    // castView converts to the field's declared type, here an ImageView, so the layout's back view
    // must be one.
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The detail_ views hold the session summary: score, mode name, duration and calories.
    view = finder.findRequiredView(source, R.id.detail_mark, "field 'markTextView'");
    target.markTextView = finder.castView(view, R.id.detail_mark, "field 'markTextView'");
    view = finder.findRequiredView(source, R.id.detail_mode, "field 'modeTextView'");
    target.modeTextView = finder.castView(view, R.id.detail_mode, "field 'modeTextView'");
    view = finder.findRequiredView(source, R.id.detail_period, "field 'periodTextView'");
    target.periodTextView = finder.castView(view, R.id.detail_period, "field 'periodTextView'");
    view = finder.findRequiredView(source, R.id.detail_cal, "field 'calTextView'");
    target.calTextView = finder.castView(view, R.id.detail_cal, "field 'calTextView'");
    // The value_ views from arm to leg hold the per-body-part values of the training item.
    view = finder.findRequiredView(source, R.id.value_arm, "field 'armTextView'");
    target.armTextView = finder.castView(view, R.id.value_arm, "field 'armTextView'");
    view = finder.findRequiredView(source, R.id.value_shoulder, "field 'shoulderTextView'");
    target.shoulderTextView = finder.castView(view, R.id.value_shoulder, "field 'shoulderTextView'");
    view = finder.findRequiredView(source, R.id.value_breast, "field 'breastTextView'");
    target.breastTextView = finder.castView(view, R.id.value_breast, "field 'breastTextView'");
    view = finder.findRequiredView(source, R.id.value_back, "field 'backTextView'");
    target.backTextView = finder.castView(view, R.id.value_back, "field 'backTextView'");
    view = finder.findRequiredView(source, R.id.value_abs, "field 'absTextView'");
    target.absTextView = finder.castView(view, R.id.value_abs, "field 'absTextView'");
    view = finder.findRequiredView(source, R.id.value_waist, "field 'waistTextView'");
    target.waistTextView = finder.castView(view, R.id.value_waist, "field 'waistTextView'");
    view = finder.findRequiredView(source, R.id.value_hip, "field 'hipTextView'");
    target.hipTextView = finder.castView(view, R.id.value_hip, "field 'hipTextView'");
    view = finder.findRequiredView(source, R.id.value_leg, "field 'legTextView'");
    target.legTextView = finder.castView(view, R.id.value_leg, "field 'legTextView'");
    // value_on through value_down hold the training mode's parameter values.
    view = finder.findRequiredView(source, R.id.value_on, "field 'valueOn'");
    target.valueOn = finder.castView(view, R.id.value_on, "field 'valueOn'");
    view = finder.findRequiredView(source, R.id.value_off, "field 'valueOff'");
    target.valueOff = finder.castView(view, R.id.value_off, "field 'valueOff'");
    // The id value_freguency and the field valueFrequency are spelled differently; each spelling
    // must stay as it is to match the layout and the activity respectively.
    view = finder.findRequiredView(source, R.id.value_freguency, "field 'valueFrequency'");
    target.valueFrequency = finder.castView(view, R.id.value_freguency, "field 'valueFrequency'");
    view = finder.findRequiredView(source, R.id.value_width, "field 'valueWidth'");
    target.valueWidth = finder.castView(view, R.id.value_width, "field 'valueWidth'");
    view = finder.findRequiredView(source, R.id.value_climb, "field 'valueClimb'");
    target.valueClimb = finder.castView(view, R.id.value_climb, "field 'valueClimb'");
    view = finder.findRequiredView(source, R.id.value_down, "field 'valueDown'");
    target.valueDown = finder.castView(view, R.id.value_down, "field 'valueDown'");
  }

  /**
   * Clears every field set in bind, in the same order, so the activity drops its references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.titleLayout = null;
    target.markTextView = null;
    target.modeTextView = null;
    target.periodTextView = null;
    target.calTextView = null;
    target.armTextView = null;
    target.shoulderTextView = null;
    target.breastTextView = null;
    target.backTextView = null;
    target.absTextView = null;
    target.waistTextView = null;
    target.hipTextView = null;
    target.legTextView = null;
    target.valueOn = null;
    target.valueOff = null;
    target.valueFrequency = null;
    target.valueWidth = null;
    target.valueClimb = null;
    target.valueDown = null;
  }
}
