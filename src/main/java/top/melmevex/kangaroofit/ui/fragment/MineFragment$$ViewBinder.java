/*
 * Connects the views of MineFragment's inflated layout to its fields and wires their clicks to its
 * methods. bind must run after the layout exists, since every view is looked up under source. Each
 * lookup is required and fails with the given description if the id is absent. unbind then nulls
 * the same fields so the fragment stops holding the old view tree.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

/**
 * Typed on T so the fields and methods of MineFragment or a subclass can be reached directly.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field or method in the error raised when R.id.title_text is
    // not found in source.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.include, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.include, "field 'titleLayout'");
    // One lookup serves both the field and the click handler, so the description names both of
    // them.
    view = finder.findRequiredView(source, R.id.title_set, "field 'titleSetImageView' and method 'goToProfile'");
    target.titleSetImageView = finder.castView(view, R.id.title_set, "field 'titleSetImageView'");
    // DebouncingOnClickListener lets a rapid double tap through once, so goToProfile does not open
    // the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.title_img, "field 'titleImageView'");
    target.titleImageView = finder.castView(view, R.id.title_img, "field 'titleImageView'");
    view = finder.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    // titleBottomLine is declared as a plain View, so the found view is assigned without castView.
    target.titleBottomLine = view;
    // The avatar and the title settings icon both lead to goToProfile, each through its own
    // listener.
    view = finder.findRequiredView(source, R.id.mine_avatar, "field 'avatarImageView' and method 'goToProfile'");
    target.avatarImageView = finder.castView(view, R.id.mine_avatar, "field 'avatarImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_us, "field 'aboutTextView' and method 'aboutUs'");
    target.aboutTextView = finder.castView(view, R.id.mine_about_us, "field 'aboutTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_update, "field 'updateTextView' and method 'update'");
    target.updateTextView = finder.castView(view, R.id.mine_update, "field 'updateTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.user_name, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.user_weight, "field 'userWeightTextView'");
    target.userWeightTextView = finder.castView(view, R.id.user_weight, "field 'userWeightTextView'");
    view = finder.findRequiredView(source, R.id.user_height, "field 'userHeightTextView'");
    target.userHeightTextView = finder.castView(view, R.id.user_height, "field 'userHeightTextView'");
    view = finder.findRequiredView(source, R.id.user_motto, "field 'userMottoTextView'");
    target.userMottoTextView = finder.castView(view, R.id.user_motto, "field 'userMottoTextView'");
    view = finder.findRequiredView(source, R.id.textViewCalorie, "field 'textViewCalorie'");
    target.textViewCalorie = finder.castView(view, R.id.textViewCalorie, "field 'textViewCalorie'");
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = finder.castView(view, R.id.textViewTime, "field 'textViewTime'");
    view = finder.findRequiredView(source, R.id.textViewTimes, "field 'textViewTimes'");
    target.textViewTimes = finder.castView(view, R.id.textViewTimes, "field 'textViewTimes'");
    // goToData is bound only as a click target, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.goToData, "method 'goToData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToData();
      }
    });
  }

  /**
   * Only the fields are released; the click listeners stay on the views and still refer to target
   * until those views are dropped.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.titleLayout = null;
    target.titleSetImageView = null;
    target.titleImageView = null;
    target.titleBottomLine = null;
    target.avatarImageView = null;
    target.aboutTextView = null;
    target.updateTextView = null;
    target.userNameTextView = null;
    target.userWeightTextView = null;
    target.userHeightTextView = null;
    target.userMottoTextView = null;
    target.textViewCalorie = null;
    target.textViewTime = null;
    target.textViewTimes = null;
  }
}
