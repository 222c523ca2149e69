/*
 * Lets the user pick a BLE device and connect to it. After creation the activity registers for
 * Bluetooth events, matches the switch to the adapter, sets up the list and then asks for location
 * and Bluetooth permissions. Once these are held, checkBluetoothStatus either requests enabling
 * Bluetooth (request code 1) or calls reScan, which fills the list with already connected devices
 * and starts a scan. Events arrive through didReceivedNotification and refresh the adapter.
 * Tapping a connected device opens MotionModesActivity with that device and closes this screen.
 * The observers added in afterCreate must be removed in onDestroy.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;

import cn.com.heaton.blelibrary.ble.BleDevice;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.ui.adapter.BlueToothDeviceAdapter;
import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.util.EventNotifyHelper;
import top.melmevex.kangaroofit.util.SPUtils;
import top.melmevex.kangaroofit.util.SpKey;
import top.melmevex.kangaroofit.zcontrol.util.ToastUtil;

public class BlueToothChoose extends BaseActivity implements EasyPermissions.PermissionCallbacks, EventNotifyHelper.NotificationCenterDelegate {

    private static final String TAG = "BlueToothChoose";
    private static final int RC_LOCATION_BLUETOOTH_PERM = 1001;

    /**
     * All four must be held before BLE setup starts; the location permissions sit beside the
     * Bluetooth ones because Android requires location access before it returns BLE scan results.
     */
    private static final String LOCATION_AND_BLUETOOTH[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog progressDialog = null;

    @Bind(R.id.devices_list)
    ListView list;

    @Bind(R.id.switchBlue)
    Switch blueSwitch;

    /**
     * Created in configureResultList; reScan and every event branch dereference it.
     */
    BlueToothDeviceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_choose;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Stays registered until onDestroy calls removeEventObserver.
        initEventObserver();
        // Runs before the listener is attached, so setting the initial state neither requests
        // enabling nor disables the adapter.
        blueSwitch.setChecked(BleUtils.getInstance().isBleEnable());
        blueSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the switch disagrees with the adapter, so the setChecked call in
                // onActivityResult, which only mirrors the adapter state, falls through both
                // branches. Turning the switch on goes through the system enable dialog with
                // request code 1; turning it off disables the adapter directly.
                if (isChecked && !BleUtils.getInstance().isBleEnable()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                } else if (!isChecked && BleUtils.getInstance().isBleEnable()) {
                    BluetoothAdapter.getDefaultAdapter().disable();
                }
            }
        });
        // Must come before requestPermission, because that call can reach reScan, which uses the
        // adapter.
        configureResultList();
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The dialog ignores back presses and outside touches, so closeProgressDialog is the only
     * shown path that hides it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(R.string.connect_title);
            progressDialog.setMessage(getResources().getString(R.string.connect_ems));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    private boolean hasLocationAndBluetoothPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_BLUETOOTH);
    }

    /**
     * Runs from afterCreate and, through the annotation, again once EasyPermissions sees every
     * permission under RC_LOCATION_BLUETOOTH_PERM granted. If any permission is missing, it shows
     * the rationale and asks for all four.
     */
    @AfterPermissionGranted(RC_LOCATION_BLUETOOTH_PERM)
    public void requestPermission() {
        if (hasLocationAndBluetoothPermissions()) {
            initBle();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_location_ble),
                    RC_LOCATION_BLUETOOTH_PERM,
                    LOCATION_AND_BLUETOOTH);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // After a "never ask again" choice the system request can no longer appear, so the app
        // settings screen is offered instead. Coming back from it lands in onActivityResult with
        // DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reports whether the permissions are now held; it does not start BLE setup itself.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            String yes = getString(R.string.yes);
            String no = getString(R.string.no);

            // Do something after user returned from app settings screen, like showing a Toast.
            Toast.makeText(this,
                    getString(R.string.returned_from_app_settings_to_activity,
                            hasLocationAndBluetoothPermissions() ? yes : no),
                    Toast.LENGTH_SHORT).show();
        }


        // Request code 1 is the Bluetooth enable request from checkBluetoothStatus or the switch,
        // which then shows the adapter's state: declining it closes the screen, accepting it
        // starts the scan.
        if (requestCode == 1) {
            blueSwitch.setChecked(BleUtils.getInstance().isBleEnable());
        }
        // Each of these branches also tests the request code, so other codes, such as the return
        // from settings, reach only super.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            BleUtils.getInstance().startScan();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // ids of the Bluetooth events posted through EventNotifyHelper
    public void initEventObserver() {
        EventNotifyHelper.getInstance().addObserver(this, 1234);
        EventNotifyHelper.getInstance().addObserver(this, 1235);
        EventNotifyHelper.getInstance().addObserver(this, 1236);
        EventNotifyHelper.getInstance().addObserver(this, 1237);
        EventNotifyHelper.getInstance().addObserver(this, 1233);
        EventNotifyHelper.getInstance().addObserver(this, 1232);
        EventNotifyHelper.getInstance().addObserver(this, 1238);
    }

    /**
     * Must remove exactly the ids added in initEventObserver; an id left behind would still point
     * at this activity after onDestroy.
     */
    public void removeEventObserver() {
        EventNotifyHelper.getInstance().removeObserver(this, 1234);
        EventNotifyHelper.getInstance().removeObserver(this, 1235);
        EventNotifyHelper.getInstance().removeObserver(this, 1236);
        EventNotifyHelper.getInstance().removeObserver(this, 1237);
        EventNotifyHelper.getInstance().removeObserver(this, 1233);
        EventNotifyHelper.getInstance().removeObserver(this, 1232);
        EventNotifyHelper.getInstance().removeObserver(this, 1238);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == 1235) {
            adapter.notifyDataSetChanged();

        } else if (id == 1233) {
            // args[0] is cast to BleDevice. A null device skips the add but still runs hideLoading
            // and showEmptyView.
            BleDevice device = (BleDevice) args[0];
            if (device != null) {
                String deviceName = device.getBleName();
                if (deviceName != null && deviceName.length() > 0) {
                    // The longer name is tested first because any name containing TZLJZ also
                    // contains TZLJ. For example, a name with TZLJZ saves EMS_DC, a name with only
                    // TZLJ saves EMS_AC, and any other name leaves DEVICE_TYPE unchanged.
                    if (deviceName.contains("TZLJZ")) {
                        SPUtils.saveString(getApplicationContext(), SpKey.DEVICE_TYPE, SpKey.EMS_DC);
                    } else if (deviceName.contains("TZLJ")) {
                        SPUtils.saveString(getApplicationContext(), SpKey.DEVICE_TYPE, SpKey.EMS_AC);
                    }
                }

                adapter.addDevice(device);
                adapter.notifyDataSetChanged();
            }
            hideLoading();
            showEmptyView();

        } else if (id == 1232) {
            hideLoading();
            showEmptyView();
            adapter.notifyDataSetChanged();
        } else if (id == 1236) {
            adapter.notifyDataSetChanged();

        } else if (id == 1237) {
            hideLoading();
            showEmptyView();

        } else if (id == 1238) {
            adapter.notifyDataSetChanged();

        } else if (id == 1234) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 配置设备列表，显示配对的设备和可用设备
     */
    private void configureResultList() {
        adapter = new BlueToothDeviceAdapter(BlueToothChoose.this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A position with no device is ignored.
                final BleDevice device = adapter.getDevice(position);
                if (device != null) {
                    if (BleUtils.getInstance().isScanning()) {
                        BleUtils.getInstance().stopScan();
                    }

                    // A connected device opens the training screen, an unconnected device that is
                    // not already connecting gets a connect request, and a device in the middle of
                    // connecting is left alone.
                    if (device.isConnected()) {
                        connectToDevice(device);
                    } else if (!device.isConnectting()) {
                        BleUtils.getInstance().connectDevice(device);
                    }
                }
            }

        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returns true whenever a device exists, so the long press counts as consumed.
                final BleDevice device = adapter.getDevice(position);
                if (device == null) return false;


                if (BleUtils.getInstance().isScanning()) {
                    BleUtils.getInstance().stopScan();
                }
                // A connected device is disconnected but stays in the list, an idle one is removed
                // from the list, and one that is connecting is left as it is.
                if (device.isConnected()) {
                    BleUtils.getInstance().disconnectDevice(device);
                } else if (!device.isConnectting()) {
                    adapter.removeDevice(device);
                    adapter.notifyDataSetInvalidated();
                }
                return true;
            }
        });
    }

    /**
     * Opens MotionModesActivity for a connected device and closes this screen.
     *
     * @param device device
     */
    private void connectToDevice(BleDevice device) {
        // The device travels in the Intent under the extra key todevice, which MotionModesActivity
        // has to read back under that same key; closeWindow then finishes this screen.
        if (device != null && device.isConnected()) {
            Intent intent = new Intent(this, MotionModesActivity.class);
            intent.putExtra("todevice", device);
            startActivity(intent);
            closeWindow(null);
        }
    }

    /**
     * 关闭窗口
     */
    public void closeWindow(View sender) {
        // The View parameter lets this method serve as a click handler; the argument is not used.
        finish();
    }

    /**
     * 搜索设备
     */
    public void startScanDevices(View sender) {
        // Works as a toggle through reScan: a press during a scan stops it, and a press while idle
        // starts a new one.
        reScan();
    }

    private void initBle() {

        checkBluetoothStatus();
    }

    /**
     * Reached only once permissions are held. On hardware without BLE it shows a toast and closes
     * the screen before touching the adapter.
     */
    private void checkBluetoothStatus() {
        //测试设备是否支持BLE
        if (!BleUtils.getInstance().isSupportBle()) {
            ToastUtil.showToast(R.string.ble_not_supported);
            finish();
            return;
        }
        //测试蓝牙是否开启
        if (!BleUtils.getInstance().isBleEnable()) {
            //打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            reScan();
        }
    }

    private void showLoading() {

    }

    public void hideLoading() {

    }

    /**
     * Refreshes the list only when the adapter exists and holds at least one device; with zero
     * entries it does nothing.
     */
    private void showEmptyView() {
        if (adapter != null && adapter.getCount() != 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void stopScan() {
        if (BleUtils.getInstance().isScanning()) {
            BleUtils.getInstance().stopScan();
        }
    }

    /**
     * If a scan is running, it is only stopped and the list is left alone. Otherwise the list is
     * rebuilt from the devices BleUtils reports as connected, so these stay visible, and a new
     * scan starts. For example, two calls in a row first start a scan and then stop it.
     */
    private void reScan() {
        if (BleUtils.getInstance().isScanning()) {
            BleUtils.getInstance().stopScan();
        } else {
            adapter.clear();
            adapter.addDevices(BleUtils.getInstance().getConnetedDevices());
            adapter.notifyDataSetChanged();
            BleUtils.getInstance().startScan();
        }
    }
}
