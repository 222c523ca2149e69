package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the BLE library's read callback (the library cannot be had).
 */
public abstract class BleReadCallback<T> {

    public void onReadSuccess(BluetoothGattCharacteristic characteristic) {
    }
}
