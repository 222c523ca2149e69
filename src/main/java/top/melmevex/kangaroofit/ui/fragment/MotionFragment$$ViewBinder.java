/*
 * Connects the views of MotionFragment's inflated layout to its fields and sends their clicks to
 * its navigation methods. Each lookup is required, so a missing id fails during bind with the
 * quoted description. unbind nulls the stored fields once the view is gone.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class MotionFragment$$ViewBinder<T extends MotionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    target.titleBottomLine = view;
    view = finder.findRequiredView(source, R.id.title_img, "field 'titleImageView'");
    target.titleImageView = finder.castView(view, R.id.title_img, "field 'titleImageView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    // The motion image and the motion text each get their own listener, and both call goToControl.
    view = finder.findRequiredView(source, R.id.motion_img, "field 'motionImageView' and method 'goToControl'");
    target.motionImageView = finder.castView(view, R.id.motion_img, "field 'motionImageView'");
    // The debounced listener lets a quick double tap through once, so only one activity is
    // started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToControl();
      }
    });
    view = finder.findRequiredView(source, R.id.motion_text, "field 'motionTextView' and method 'goToControl'");
    target.motionTextView = finder.castView(view, R.id.motion_text, "field 'motionTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToControl();
      }
    });
    // weightHistory is both stored as a plain View and made clickable, and it leads to
    // goToWightHistory.
    view = finder.findRequiredView(source, R.id.weight_history, "field 'weightHistory' and method 'goToWightHistory'");
    target.weightHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToWightHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.weight_value, "field 'weightValueTextView'");
    target.weightValueTextView = finder.castView(view, R.id.weight_value, "field 'weightValueTextView'");
    view = finder.findRequiredView(source, R.id.calorie_value, "field 'calorieValueTextView'");
    target.calorieValueTextView = finder.castView(view, R.id.calorie_value, "field 'calorieValueTextView'");
    // calorieList has no field, so it only gets a listener and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.calorieList, "method 'goToCalorieHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCalorieHistory();
      }
    });
  }

  /**
   * The click listeners are not removed; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.titleBottomLine = null;
    target.titleImageView = null;
    target.titleTextView = null;
    target.motionImageView = null;
    target.motionTextView = null;
    target.weightHistory = null;
    target.weightValueTextView = null;
    target.calorieValueTextView = null;
  }
}
