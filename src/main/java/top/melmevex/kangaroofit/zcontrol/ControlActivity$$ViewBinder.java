/*
 * Connects ControlActivity to its layout: bind finds each view the screen uses by resource id
 * within the given source, casts it to the field's declared type and stores it on the activity,
 * and unbind later sets those same fields back to null. Three views, back, bluetooth and
 * control_set, also get click listeners that call onClickBack, onClickBluetooth and controlSet on
 * the activity. ButterKnife.bind(this) in ControlActivity.onCreate runs bind, and
 * ButterKnife.unbind(this) in onDestroy runs unbind, so the fields hold views only between those
 * two calls.
 */
package top.melmevex.kangaroofit.zcontrol;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

/**
 * Assigns the activity's fields directly from the same package, so every bound field in
 * ControlActivity has to stay non-private.
 */
public class ControlActivity$$ViewBinder<T extends top.melmevex.kangaroofit.zcontrol.ControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, the finder raises an error
   * quoting the description string, and the fields after it stay unset. The single local view is
   * reused for every lookup, so a listener has to be attached before the next lookup overwrites
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with the same description if the found view is not of the field's type, for
    // example if the layout makes customButton1 a plain Button.
    view = finder.findRequiredView(source, R.id.customButton1, "field 'customButton1'");
    target.customButton1 = finder.castView(view, R.id.customButton1, "field 'customButton1'");
    view = finder.findRequiredView(source, R.id.customButton2, "field 'customButton2'");
    target.customButton2 = finder.castView(view, R.id.customButton2, "field 'customButton2'");
    view = finder.findRequiredView(source, R.id.customButton3, "field 'customButton3'");
    target.customButton3 = finder.castView(view, R.id.customButton3, "field 'customButton3'");
    view = finder.findRequiredView(source, R.id.customButton4, "field 'customButton4'");
    target.customButton4 = finder.castView(view, R.id.customButton4, "field 'customButton4'");
    view = finder.findRequiredView(source, R.id.customButton5, "field 'customButton5'");
    target.customButton5 = finder.castView(view, R.id.customButton5, "field 'customButton5'");
    view = finder.findRequiredView(source, R.id.customButton6, "field 'customButton6'");
    target.customButton6 = finder.castView(view, R.id.customButton6, "field 'customButton6'");
    view = finder.findRequiredView(source, R.id.customButton7, "field 'customButton7'");
    target.customButton7 = finder.castView(view, R.id.customButton7, "field 'customButton7'");
    view = finder.findRequiredView(source, R.id.customButton8, "field 'customButton8'");
    target.customButton8 = finder.castView(view, R.id.customButton8, "field 'customButton8'");
    view = finder.findRequiredView(source, R.id.customButtonAll, "field 'customButtonAll'");
    target.customButtonAll = finder.castView(view, R.id.customButtonAll, "field 'customButtonAll'");
    view = finder.findRequiredView(source, R.id.control1, "field 'control1'");
    target.control1 = finder.castView(view, R.id.control1, "field 'control1'");
    view = finder.findRequiredView(source, R.id.control2, "field 'control2'");
    target.control2 = finder.castView(view, R.id.control2, "field 'control2'");
    view = finder.findRequiredView(source, R.id.control3, "field 'control3'");
    target.control3 = finder.castView(view, R.id.control3, "field 'control3'");
    view = finder.findRequiredView(source, R.id.control4, "field 'control4'");
    target.control4 = finder.castView(view, R.id.control4, "field 'control4'");
    view = finder.findRequiredView(source, R.id.control5, "field 'control5'");
    target.control5 = finder.castView(view, R.id.control5, "field 'control5'");
    view = finder.findRequiredView(source, R.id.control6, "field 'control6'");
    target.control6 = finder.castView(view, R.id.control6, "field 'control6'");
    view = finder.findRequiredView(source, R.id.control7, "field 'control7'");
    target.control7 = finder.castView(view, R.id.control7, "field 'control7'");
    view = finder.findRequiredView(source, R.id.control8, "field 'control8'");
    target.control8 = finder.castView(view, R.id.control8, "field 'control8'");
    view = finder.findRequiredView(source, R.id.control9, "field 'control9'");
    target.control9 = finder.castView(view, R.id.control9, "field 'control9'");
    view = finder.findRequiredView(source, R.id.control10, "field 'control10'");
    target.control10 = finder.castView(view, R.id.control10, "field 'control10'");
    view = finder.findRequiredView(source, R.id.control_reset, "field 'control_reset'");
    target.control_reset = finder.castView(view, R.id.control_reset, "field 'control_reset'");
    view = finder.findRequiredView(source, R.id.control_start, "field 'control_start'");
    target.control_start = finder.castView(view, R.id.control_start, "field 'control_start'");
    view = finder.findRequiredView(source, R.id.control_finish, "field 'control_finish'");
    target.control_finish = finder.castView(view, R.id.control_finish, "field 'control_finish'");
    // The description names both a field and a method because this one view feeds two bindings:
    // the field below and the click listener attached right after it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClickBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.timeRecord, "field 'timeRecord'");
    target.timeRecord = finder.castView(view, R.id.timeRecord, "field 'timeRecord'");
    view = finder.findRequiredView(source, R.id.totalTime, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.totalTime, "field 'totalTime'");
    // The bluetooth image opens the system Bluetooth settings through onClickBluetooth.
    view = finder.findRequiredView(source, R.id.bluetooth, "field 'bluetooth' and method 'onClickBluetooth'");
    target.bluetooth = finder.castView(view, R.id.bluetooth, "field 'bluetooth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBluetooth();
      }
    });
    // A click on control_set calls controlSet, which pauses a running session before opening the
    // settings screen.
    view = finder.findRequiredView(source, R.id.control_set, "field 'control_set' and method 'controlSet'");
    target.control_set = finder.castView(view, R.id.control_set, "field 'control_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.controlSet();
      }
    });
    // The id bluetoothDev is stored in the field blueToothDev; the two spellings differ, so
    // renaming one does not rename the other.
    view = finder.findRequiredView(source, R.id.bluetoothDev, "field 'blueToothDev'");
    target.blueToothDev = finder.castView(view, R.id.bluetoothDev, "field 'blueToothDev'");
    view = finder.findRequiredView(source, R.id.pulseLabel, "field 'pulseLabelTextView'");
    target.pulseLabelTextView = finder.castView(view, R.id.pulseLabel, "field 'pulseLabelTextView'");
    // The label_claorie ids feed calorieValue and calorieLabel; the activity writes the calorie
    // text into the first and fades in the second on each training update.
    view = finder.findRequiredView(source, R.id.label_claorie_value, "field 'calorieValue'");
    target.calorieValue = finder.castView(view, R.id.label_claorie_value, "field 'calorieValue'");
    view = finder.findRequiredView(source, R.id.label_claorie, "field 'calorieLabel'");
    target.calorieLabel = finder.castView(view, R.id.label_claorie, "field 'calorieLabel'");
  }

  /**
   * Clears all 31 fields that bind assigned, so the activity holds no views after onDestroy.
   */
  @Override public void unbind(T target) {
    target.customButton1 = null;
    target.customButton2 = null;
    target.customButton3 = null;
    target.customButton4 = null;
    target.customButton5 = null;
    target.customButton6 = null;
    target.customButton7 = null;
    target.customButton8 = null;
    target.customButtonAll = null;
    target.control1 = null;
    target.control2 = null;
    target.control3 = null;
    target.control4 = null;
    target.control5 = null;
    target.control6 = null;
    target.control7 = null;
    target.control8 = null;
    target.control9 = null;
    target.control10 = null;
    target.control_reset = null;
    target.control_start = null;
    target.control_finish = null;
    target.back = null;
    target.timeRecord = null;
    target.totalTime = null;
    target.bluetooth = null;
    target.control_set = null;
    target.blueToothDev = null;
    target.pulseLabelTextView = null;
    target.calorieValue = null;
    target.calorieLabel = null;
  }
}
