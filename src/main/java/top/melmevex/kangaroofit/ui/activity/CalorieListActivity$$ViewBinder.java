/*
 * Connects the calorie history screen to its layout. bind looks up the title, back button, title
 * bar, history list, pull-to-refresh container, paging progress bar and the two calorie text views
 * by id, and casts each to its field's type. It also attaches debounced click listeners, so the
 * back view calls myBack and the record view calls record. unbind nulls the eight view fields,
 * while the listeners stay on the views.
 */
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

public class CalorieListActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.CalorieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text, "field 'titleTextView'");
    // The back view is looked up once and serves both as the backView field and as the myBack
    // click target, which is why the description string, used in error messages, names both.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'backView' and method 'myBack'");
    target.backView = (ImageView) finder.castView(view, R.id.back, "field 'backView'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap on back calls myBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (ViewGroup) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.weight_history_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.weight_history_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.calorie_tip, "field 'calorieTip'");
    target.calorieTip = (TextView) finder.castView(view, R.id.calorie_tip, "field 'calorieTip'");
    view = (View) finder.findRequiredView(source, R.id.latestRecord, "field 'calorielatestRecord'");
    target.calorielatestRecord = (TextView) finder.castView(view, R.id.latestRecord, "field 'calorielatestRecord'");
    // The record view has no field; it is looked up only to attach the record click handler, so
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.record, "method 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTextView = null;
    target.backView = null;
    target.titleLayout = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.calorieTip = null;
    target.calorielatestRecord = null;
  }
}
