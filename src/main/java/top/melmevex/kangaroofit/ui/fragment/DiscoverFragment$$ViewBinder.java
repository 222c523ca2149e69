/*
 * Wires DiscoverFragment's title-bar fields to views in the inflated layout by id, and clears them
 * again on unbind. Each lookup uses findRequiredView, which fails with an error naming the field
 * if the id is missing, and castView converts the view to the field's declared type.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.include, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.include, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_set, "field 'titleSetImageView'");
    target.titleSetImageView = finder.castView(view, R.id.title_set, "field 'titleSetImageView'");
    view = finder.findRequiredView(source, R.id.title_img, "field 'titleImageView'");
    target.titleImageView = finder.castView(view, R.id.title_img, "field 'titleImageView'");
    view = finder.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    // titleBottomLine is declared as a plain View, so it is assigned without a cast.
    target.titleBottomLine = view;
  }

  /**
   * Nulling the fields stops the fragment holding on to views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.titleLayout = null;
    target.titleSetImageView = null;
    target.titleImageView = null;
    target.titleBottomLine = null;
  }
}
