/*
 * Runs the library's calls straight on android.bluetooth. Read, write and notify all use the one
 * characteristic named by setUuid_write_cha. Each address keeps one pending write callback and one
 * pending read callback, and a read or write that fails calls nothing.
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

/**
 * Stand-in for the BLE library's Ble (the library cannot be had), built on android.bluetooth:
 * an LE scan for the scan period, GATT connect with service discovery, and write, read and notify
 * on the service and write characteristic set in the options. Connections are kept by device
 * address, so a BleDevice copied through an Intent still reaches its own.
 */
public class Ble<T extends BleDevice> {

    static final int CONNECTING = 1;
    static final int CONNECTED = 2;
    private static final Map<String, Integer> states = new ConcurrentHashMap<>();

    private final Options options;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object locker = new Object();
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, T> devices = new ConcurrentHashMap<>();
    private final Map<String, BleWriteCallback<T>> writeCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleReadCallback<T>> readCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleNotiftCallback<T>> notifyCallbacks = new ConcurrentHashMap<>();
    private volatile boolean scanning;
    private BleScanCallback<T> scanCallback;
    private final Runnable scanTimeout = this::stopScan;

    private Ble(Options options, Context context) {
        this.options = options;
        this.context = context;
    }

    public static Options options() {
        return new Options();
    }

    static int stateOf(String address) {
        Integer state = states.get(address);
        return state == null ? 0 : state;
    }

    public Object getLocker() {
        return locker;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(BleScanCallback<T> callback) {
        BluetoothLeScanner scanner = scanner();
        if (scanning || scanner == null) {
            return;
        }
        scanning = true;
        scanCallback = callback;
        handler.postDelayed(scanTimeout, options.scanPeriod);
        scanner.startScan(leScanCallback);
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
        scanCallback.onStop();
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        @SuppressWarnings("unchecked")
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanning) {
                T device = (T) new BleDevice(result.getDevice().getName(), result.getDevice().getAddress());
                scanCallback.onLeScan(device, result.getRssi(),
                        result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
            }
        }
    };

    /**
     * Reports the device as connecting at once; it counts as connected once its services are
     * discovered, and fails with onConnectException when that takes longer than the connect
     * timeout.
     */
    public void connect(T device, BleConnCallback<T> callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = device.getBleAddress();
        if (adapter == null) {
            callback.onConnectException(device, -1);
            return;
        }
        devices.put(address, device);
        states.put(address, CONNECTING);
        callback.onConnectionChanged(device);
        handler.postAtTime(() -> {
            if (stateOf(address) == CONNECTING) {
                disconnect(device);
                callback.onConnectException(device, -1);
            }
        }, address, SystemClock.uptimeMillis() + options.connectTimeout);
        gatts.put(address, adapter.getRemoteDevice(address)
                .connectGatt(context, options.autoConnect, new GattCallback(device, callback)));
    }

    public void disconnect(T device) {
        String address = device.getBleAddress();
        handler.removeCallbacksAndMessages(address);
        states.remove(address);
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public ArrayList<T> getConnetedDevices() {
        ArrayList<T> connected = new ArrayList<>();
        for (T device : devices.values()) {
            if (device.isConnected()) {
                connected.add(device);
            }
        }
        return connected;
    }

    /**
     * Nothing is queued here. Android refuses a new GATT operation while another is still pending,
     * so a write sent too soon returns false rather than waiting.
     */
    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = characteristicOf(gatt);
        if (characteristic == null) {
            return false;
        }
        writeCallbacks.put(device.getBleAddress(), callback);
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    public boolean read(T device, BleReadCallback<T> callback) {
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = characteristicOf(gatt);
        if (characteristic == null) {
            return false;
        }
        readCallbacks.put(device.getBleAddress(), callback);
        return gatt.readCharacteristic(characteristic);
    }

    public void startNotify(T device, BleNotiftCallback<T> callback) {
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = characteristicOf(gatt);
        if (characteristic == null) {
            return;
        }
        notifyCallbacks.put(device.getBleAddress(), callback);
        gatt.setCharacteristicNotification(characteristic, true);
        // Notifications are switched on through the standard Client Characteristic Configuration
        // descriptor (0x2902) of the write characteristic. When the characteristic has no such
        // descriptor, only the local notification flag is set and no descriptor write goes to the
        // device.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    private BluetoothGattCharacteristic characteristicOf(BluetoothGatt gatt) {
        BluetoothGattService service = gatt != null ? gatt.getService(options.uuidService) : null;
        return service != null ? service.getCharacteristic(options.uuidWriteCha) : null;
    }

    private class GattCallback extends BluetoothGattCallback {
        private final T device;
        private final String address;
        private final BleConnCallback<T> callback;

        GattCallback(T device, BleConnCallback<T> callback) {
            this.device = device;
            this.address = device.getBleAddress();
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnecting = stateOf(address) == CONNECTING;
                handler.removeCallbacksAndMessages(address);
                gatts.remove(address);
                states.remove(address);
                gatt.close();
                if (wasConnecting) {
                    callback.onConnectException(device, status);
                } else {
                    callback.onConnectionChanged(device);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.removeCallbacksAndMessages(address);
            states.put(address, CONNECTED);
            callback.onConnectionChanged(device);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteCallback<T> writeCallback = writeCallbacks.remove(address);
            if (writeCallback != null && status == BluetoothGatt.GATT_SUCCESS) {
                writeCallback.onWriteSuccess(characteristic);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleReadCallback<T> readCallback = readCallbacks.remove(address);
            if (readCallback != null && status == BluetoothGatt.GATT_SUCCESS) {
                readCallback.onReadSuccess(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotiftCallback<T> notifyCallback = notifyCallbacks.get(address);
            if (notifyCallback != null) {
                notifyCallback.onChanged(device, characteristic);
            }
        }
    }

    /**
     * The settings BleUtils gives; only those the stand-in acts on are kept.
     */
    public static class Options {
        private boolean autoConnect;
        private int connectTimeout = 10 * 1000;
        private int scanPeriod = 10 * 1000;
        private UUID uuidService;
        private UUID uuidWriteCha;

        /**
         * Ignored, as is setThrowBleException. This stub neither logs nor throws, whatever these
         * are set to.
         */
        public Options setLogBleExceptions(boolean log) {
            return this;
        }

        public Options setThrowBleException(boolean throwException) {
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        /**
         * Ignored. The library retries a failed connect that many times, but here a connect
         * timeout or a drop while connecting goes straight to onConnectException.
         */
        public Options setConnectFailedRetryCount(int count) {
            return this;
        }

        public Options setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setScanPeriod(int scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Options setUuid_service(UUID uuid) {
            this.uuidService = uuid;
            return this;
        }

        public Options setUuid_write_cha(UUID uuid) {
            this.uuidWriteCha = uuid;
            return this;
        }

        public <T extends BleDevice> Ble<T> create(Context context) {
            return new Ble<>(this, context.getApplicationContext());
        }
    }
}
