package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the BLE library's connection callback (the library cannot be had): called when a
 * device starts connecting, is connected (services discovered) or is disconnected, and when a
 * connection fails.
 */
public abstract class BleConnCallback<T> {

    public abstract void onConnectionChanged(T device);

    public void onConnectException(T device, int errorCode) {
    }
}
