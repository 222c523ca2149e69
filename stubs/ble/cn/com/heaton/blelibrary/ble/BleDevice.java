package cn.com.heaton.blelibrary.ble;

import java.io.Serializable;

/**
 * Stand-in for the BLE library's BleDevice (the library cannot be had): a scanned device by name
 * and address. It travels in Intents, so its connection state is not kept here but looked up in
 * Ble by address, and two copies of one device are equal.
 */
public class BleDevice implements Serializable {

    private final String name;
    private final String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getBleName() {
        return name;
    }

    public String getBleAddress() {
        return address;
    }

    public boolean isConnected() {
        return Ble.stateOf(address) == Ble.CONNECTED;
    }

    public boolean isConnectting() {
        return Ble.stateOf(address) == Ble.CONNECTING;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && address.equals(((BleDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
