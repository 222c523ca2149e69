package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the BLE library's scan callback (the library cannot be had): each device seen,
 * then onStop when the scan period ends or the scan is stopped.
 */
public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStop() {
    }
}
