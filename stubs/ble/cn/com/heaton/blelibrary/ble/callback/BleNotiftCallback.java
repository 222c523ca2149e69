package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the BLE library's notification callback (the library cannot be had).
 */
public abstract class BleNotiftCallback<T> {

    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);
}
