package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the BLE library's write callback (the library cannot be had).
 */
public abstract class BleWriteCallback<T> {

    public abstract void onWriteSuccess(BluetoothGattCharacteristic characteristic);
}
