/*
 * Backs a list view of scanned BLE devices: the adapter owns its own ArrayList, filled through
 * addDevice or addDevices and trimmed by the remove methods or clear, and getView renders each
 * entry as a row with name, address and connection state. Rows are recycled through a ViewHolder
 * stored as the row's tag, so findViewById runs only when a row is first inflated. None of the
 * mutators notify the list view, so after changing the contents the caller has to call
 * notifyDataSetChanged.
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
 * <p>描述：定义蓝牙设备适配器</p>
 *
 */

public class BlueToothDeviceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Display order is insertion order; getView, getItem and getDevice index straight into this
     * list.
     */
    private ArrayList<BleDevice> mLeDevices;

    public BlueToothDeviceAdapter(Context context) {
        super();
        this.mContext = context;
        mLeDevices = new ArrayList<BleDevice>();
    }

    /**
     * Ignores null and any device whose address already appears, comparing getBleAddress with
     * equals, so a device reported twice by a scan shows once.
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
     * Removes only when some entry has the same address, and stops after the first match; the
     * removal itself goes through List.remove(Object), which matches by the passed object's
     * equals.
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
     * Out-of-range indexes, including any index on an empty list, are ignored without an error.
     */
    public void removeDevice(int index) {
        if (index < 0 || index >= mLeDevices.size())
            return;
        mLeDevices.remove(index);
    }

    /**
     * Unlike addDevice, duplicates here are judged by contains, that is by BleDevice.equals, not
     * by address; a null list is ignored.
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
     * Throws IndexOutOfBoundsException for a bad index, unlike removeDevice(int), which ignores
     * it.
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

    /**
     * The position doubles as the id, so ids shift when earlier entries are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates with a null parent, so the row root's layout params are not resolved against
        // the list.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item, null);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.device_name);
            viewHolder.addrTextView = (TextView) convertView.findViewById(R.id.device_addr);
            viewHolder.stateTextView = (TextView) convertView.findViewById(R.id.device_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BleDevice device = mLeDevices.get(i);
        final String deviceName = device.getBleName();
        // Connecting is checked first, so a device reporting both connecting and connected shows
        // as connecting.
        if (device.isConnectting()) {
            viewHolder.stateTextView.setText(R.string.connecting);
        } else if (device.isConnected()) {
            viewHolder.stateTextView.setText(R.string.connected);
        } else {
            viewHolder.stateTextView.setText(R.string.disconnect);
        }
        // A null or empty name falls back to the unknown-device string; the address is always
        // shown as returned.
        if (deviceName != null && deviceName.length() > 0)
            viewHolder.nameTextView.setText(deviceName);
        else
            viewHolder.nameTextView.setText(R.string.unknown_device);
        viewHolder.addrTextView.setText(device.getBleAddress());
        return convertView;
    }

    /**
     * Caches the three row text views so recycled rows skip the lookups.
     */
    public final class ViewHolder {
        public TextView nameTextView;
        public TextView addrTextView;
        public TextView stateTextView;
    }
}
