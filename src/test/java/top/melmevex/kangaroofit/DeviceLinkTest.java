/*
 * Tests the path from the home screen to device control. It covers how home handles the safety
 * screen's result, a scan whose list shows only the EMS device, and connecting, which the test
 * completes by hand on the shadow GATT. It also covers the hand-off to the modes screen,
 * disconnecting by long press, the Bluetooth switch, and a write that must return quickly. Helpers
 * grant permissions, turn the adapter on, place devices in scan range and build the service the
 * shadow GATT offers.
 */
package top.melmevex.kangaroofit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import cn.com.heaton.blelibrary.ble.BleDevice;
import top.melmevex.kangaroofit.ui.activity.BlueToothChoose;
import top.melmevex.kangaroofit.ui.activity.HomeActivity;
import top.melmevex.kangaroofit.ui.activity.MotionModesActivity;
import top.melmevex.kangaroofit.ui.activity.SafeActivity;
import top.melmevex.kangaroofit.util.BleUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The safety agreement before device control, then finding and connecting the EMS
 * device, which Robolectric's Bluetooth shadows play.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    /**
     * emsService puts these service and write-characteristic UUIDs on the shadow GATT.
     */
    private static final UUID SERVICE = UUID.fromString("0000fe50-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHA = UUID.fromString("0000fe51-0000-1000-8000-00805f9b34fb");

    /** Runs ButterKnife's pending re-enable of clicks, which the next test's looper would not. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void safetyAgreementIsAskedUntilAgreedThenDeviceChoiceOpens() throws Exception {
        // Called only to have a signed-in user; the returned user is not needed here.
        TestSupport.signedInUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent safe = openDeviceControl(home);
        assertEquals(SafeActivity.class.getName(), safe.getComponent().getClassName());
        SafeActivity declined = Robolectric.buildActivity(SafeActivity.class, safe).setup().get();
        // Declining finishes the safety screen. Its result code is handed to home by hand, since
        // the two activities were built separately.
        declined.findViewById(R.id.disagree).performClick();
        assertTrue(declined.isFinishing());
        shadowOf(home).receiveResult(safe, shadowOf(declined).getResultCode(), null);
        // A declined agreement starts nothing more.
        assertNull(shadowOf(home).getNextStartedActivity());

        safe = openDeviceControl(home);
        assertEquals(SafeActivity.class.getName(), safe.getComponent().getClassName());
        SafeActivity agreed = Robolectric.buildActivity(SafeActivity.class, safe).setup().get();
        agreed.findViewById(R.id.agree).performClick();
        shadowOf(home).receiveResult(safe, shadowOf(agreed).getResultCode(), null);
        // An agreed result opens device choice straight away.
        assertEquals(BlueToothChoose.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After one agreement the motion image opens device choice directly, with no safety screen
        // in between.
        assertEquals(BlueToothChoose.class.getName(), openDeviceControl(home).getComponent().getClassName());
    }

    @Test
    public void scanListsTheEmsDeviceWhichConnectsOpensModesAndDisconnects() {
        BluetoothDevice ems = device("TZLJ-EMS01", "00:11:22:33:44:01");
        // Two devices are in range, but the count of 1 below shows that only the "TZLJ-EMS01" row
        // is listed.
        bluetoothOnAndScanning(ems, device("Headphones", "00:11:22:33:44:02"));
        BlueToothChoose choose = Robolectric.buildActivity(BlueToothChoose.class).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.devices_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("TZLJ-EMS01", rowText(list, R.id.device_name));
        // The choice screen has written "ems_ac" under "device" in the "kangroofit" preferences
        // file.
        assertEquals("ems_ac", choose.getSharedPreferences("kangroofit", 0).getString("device", null));

        // The first click on an unconnected row starts a connection. The row shows connecting
        // until the test completes the GATT connection below.
        shadowOf(list).performItemClick(0);
        assertEquals(choose.getString(R.string.connecting), rowText(list, R.id.device_state));
        BluetoothGatt gatt = shadowOf(ems).getBluetoothGatts().get(0);
        // The service is added before the connection is reported, so service discovery after
        // connecting can find it.
        shadowOf(gatt).addDiscoverableService(emsService());
        shadowOf(gatt).notifyConnection(ems.getAddress());
        assertEquals(choose.getString(R.string.connected), rowText(list, R.id.device_state));

        // Clicking a row that is already connected opens the modes screen instead of connecting
        // again.
        shadowOf(list).performItemClick(0);
        Intent modes = shadowOf(choose).getNextStartedActivity();
        assertEquals(MotionModesActivity.class.getName(), modes.getComponent().getClassName());
        // The device is compared by its address.
        assertEquals(ems.getAddress(), ((BleDevice) modes.getSerializableExtra("todevice")).getBleAddress());

        // Back on device choice, the connected device is still listed; a long press disconnects it.
        BlueToothChoose again = Robolectric.buildActivity(BlueToothChoose.class).setup().get();
        ListView listAgain = (ListView) again.findViewById(R.id.devices_list);
        // A second choice screen still lists the connected device at row 0. Long-pressing it must
        // close the same GATT the first screen opened.
        listAgain.getOnItemLongClickListener().onItemLongClick(listAgain, null, 0, 0);
        assertFalse(shadowOf(gatt).isConnected());
        assertEquals(again.getString(R.string.disconnect), rowText(listAgain, R.id.device_state));
    }

    @Test
    public void bluetoothSwitchShowsTheAdapterAndTurnsItOffAndOn() {
        bluetoothOnAndScanning();
        BlueToothChoose choose = Robolectric.buildActivity(BlueToothChoose.class).setup().get();
        Switch blue = (Switch) choose.findViewById(R.id.switchBlue);
        // The switch starts checked because the adapter was enabled before the screen was built.
        assertTrue(blue.isChecked());
        blue.performClick();
        // Turning the switch off disables the adapter directly.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        blue.performClick();
        // Turning it on goes through the system's enable-request intent, not a direct enable.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(choose).getNextStartedActivity().getAction());
    }

    @Test
    public void writeReturnsAtOnceWhenTheDeviceConfirmsDuringTheWrite() {
        BluetoothDevice ems = device("TZLJ-EMS02", "00:11:22:33:44:03");
        // No scan results are added, because BleUtils connects to this device by its address.
        bluetoothOnAndScanning();
        BleDevice device = new BleDevice("TZLJ-EMS02", ems.getAddress());
        BleUtils.getInstance().connectDevice(device);
        BluetoothGatt gatt = shadowOf(ems).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(emsService());
        shadowOf(gatt).notifyConnection(ems.getAddress());

        byte[] frame = {1, 2, 3, 4, 5, 6, 7, 8};
        long start = System.currentTimeMillis();
        BleUtils.getInstance().writeData(device, frame);
        // Returning within 500 ms shows writeData does not sit out a wait when the write is
        // confirmed while it is still in progress.
        assertTrue(System.currentTimeMillis() - start < 500);
        // The frame reaches the characteristic with its bytes unchanged.
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());
    }

    private static Intent openDeviceControl(HomeActivity home) {
        // The motion image is home's entry to device control. Its started intent is returned, or
        // null if nothing was started.
        home.findViewById(R.id.motion_img).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static BluetoothDevice device(String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // The name is set on the shadow device, so a scan row can show it.
        shadowOf(device).setName(name);
        return device;
    }

    /** Permissions granted, Bluetooth LE present and on, and these devices in range. */
    private static void bluetoothOnAndScanning(BluetoothDevice... inRange) {
        // Grants the permissions before the screen is built, so the scan is not stopped at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                ACCESS_FINE_LOCATION, BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (BluetoothDevice device : inRange) {
            // Each device becomes a scan result with RSSI -60, no scan record and timestamp 0.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
        }
    }

    /** The EMS device's service with its write characteristic. */
    private static BluetoothGattService emsService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic can be written and can notify, and it carries write permission.
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_CHA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    private static String rowText(ListView list, int id) {
        // Builds row 0 fresh from the adapter, so the text matches the adapter's current state
        // whether or not the list has laid out its children.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }
}
