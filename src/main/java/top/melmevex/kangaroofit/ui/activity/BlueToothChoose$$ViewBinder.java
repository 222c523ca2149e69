/*
 * Wires the Bluetooth chooser's device list and on/off switch into its fields by resource id. bind
 * looks each view up as required and casts it to the field's type, and unbind clears both fields
 * so the screen's views are no longer referenced.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class BlueToothChoose$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.BlueToothChoose> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.devices_list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.devices_list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.switchBlue, "field 'blueSwitch'");
    target.blueSwitch = (Switch) finder.castView(view, R.id.switchBlue, "field 'blueSwitch'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.blueSwitch = null;
  }
}
