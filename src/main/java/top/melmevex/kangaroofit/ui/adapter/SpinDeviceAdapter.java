/*
 * Keeps a list of BLE devices for a compact row that shows only a name and the connection state,
 * without the address. Devices are added once per address, removed by object or index, and cleared
 * in one call; the adapter owns its ArrayList. Rows reuse a ViewHolder kept in the view's tag.
 * Changes to the list are not pushed to the view, so callers call notifyDataSetChanged afterwards.
 */
package top.melmevex.kangaroofit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.BleDevice;

import java.util.ArrayList;
import java.util.List;

import top.melmevex.kangaroofit.R;

/**
 * <p>描述：定义spin设备适配器</p>
 *
 */

public class SpinDeviceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Insertion order is display order; all index-based methods read this list directly.
     */
    private ArrayList<BleDevice> mLeDevices;

    public SpinDeviceAdapter(Context context) {
        super();
        this.mContext = context;
        mLeDevices = new ArrayList<BleDevice>();
    }

    /**
     * Ignores null and any device whose address is already listed, so repeated scan results appear
     * once.
     */
    public void addDevice(BleDevice device) {
        if (device == null)
            return;
        for (BleDevice dev : mLeDevices) {
            if (dev.getBleAddress().equals(device.getBleAddress()))
                return;
        }
        mLeDevices.add(device);
    }

    /**
     * The address match only decides whether to remove; the removal uses List.remove(Object),
     * which matches the passed object by equals, and stops at the first address hit.
     */
    public void removeDevice(BleDevice device) {
        if (device == null)
            return;
        for (BleDevice dev : mLeDevices) {
            if (dev.getBleAddress().equals(device.getBleAddress())) {
                mLeDevices.remove(device);
                return;
            }
        }
    }

    /**
     * Indexes outside 0 to size minus one are ignored.
     */
    public void removeDevice(int index) {
        if (index < 0 || index >= mLeDevices.size())
            return;
        mLeDevices.remove(index);
    }

    /**
     * Duplicates are judged by contains, i.e. BleDevice.equals, not by address as in addDevice; a
     * null list is ignored.
     */
    public void addDevices(List<BleDevice> devices) {
        if (devices == null)
            return;
        for (BleDevice dev : devices) {
            if (!mLeDevices.contains(dev))
                mLeDevices.add(dev);
        }
    }

    /**
     * A bad index throws IndexOutOfBoundsException.
     */
    public BleDevice getDevice(int index) {
        return mLeDevices.get(index);
    }

    public void clear() {
        mLeDevices.clear();
    }

    @Override
    public int getCount() {
        return mLeDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return mLeDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when entries are removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spin_item, null);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.spin_device_name);
            viewHolder.stateTextView = (TextView) convertView.findViewById(R.id.spin_device_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BleDevice device = mLeDevices.get(i);
        final String deviceName = device.getBleName();
        // Connecting wins over connected when both report true.
        if (device.isConnectting()) {
            viewHolder.stateTextView.setText(R.string.connecting);
        } else if (device.isConnected()) {
            viewHolder.stateTextView.setText(R.string.connected);
        } else {
            viewHolder.stateTextView.setText(R.string.disconnect);
        }
        // Names longer than ten characters are shown from index 10 onward: substring(10) drops the
        // first ten, so the 14-character name ABCDEFGHIJKLMN shows as KLMN; shorter names are
        // shown whole, and null or empty names show the unknown-device string.
        if (deviceName != null && deviceName.length() > 0) {
            if (deviceName.length() > 10)
                viewHolder.nameTextView.setText(deviceName.substring(10));
            else
                viewHolder.nameTextView.setText(deviceName);
        } else
            viewHolder.nameTextView.setText(R.string.unknown_device);
        return convertView;
    }

    /**
     * Holds the two row text views for reuse.
     */
    public final class ViewHolder {
        public TextView nameTextView;
        public TextView stateTextView;
    }


}
