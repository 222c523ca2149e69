/*
 * Connects the views in a TrainingRecordsActivity layout to the activity's package-visible fields,
 * and later releases them. bind looks up each id with findRequiredView and then converts it to the
 * field's type with castView. The quoted description is what appears in the error if an id is
 * absent from the source. unbind sets the same eight fields back to null so the activity no longer
 * holds the views. Binding only works once the layout containing these ids exists.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class TrainingRecordsActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.TrainingRecordsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and cast one at a time. For example, R.id.training_history_list must
   * resolve to a ListView, or the cast for listView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.training_history_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.training_history_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.textViewCalorie, "field 'textViewCalorie'");
    target.textViewCalorie = finder.castView(view, R.id.textViewCalorie, "field 'textViewCalorie'");
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = finder.castView(view, R.id.textViewTime, "field 'textViewTime'");
    view = finder.findRequiredView(source, R.id.textViewTimes, "field 'textViewTimes'");
    target.textViewTimes = finder.castView(view, R.id.textViewTimes, "field 'textViewTimes'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears exactly the fields that bind set. No click listeners are attached here, so there is
   * nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.titleLayout = null;
    target.listView = null;
    target.textViewCalorie = null;
    target.textViewTime = null;
    target.textViewTimes = null;
    target.swipeRefreshLayout = null;
  }
}
