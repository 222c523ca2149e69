package top.melmevex.kangaroofit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

/**
 * Binds the weight screen's views and connects the back and record buttons; lookups throw if a
 * required id is missing.
 */
public class WeightListActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.WeightListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.weight_history_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.weight_history_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.weight_tip, "field 'weightTipTextView'");
    target.weightTipTextView = finder.castView(view, R.id.weight_tip, "field 'weightTipTextView'");
    view = finder.findRequiredView(source, R.id.bmi_tip, "field 'bmiTipTextView'");
    target.bmiTipTextView = finder.castView(view, R.id.bmi_tip, "field 'bmiTipTextView'");
    // record is bound only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.record, "method 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  /**
   * Only the fields are cleared; click listeners stay on the views until the views are released.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.titleLayout = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.weightTipTextView = null;
    target.bmiTipTextView = null;
  }
}
