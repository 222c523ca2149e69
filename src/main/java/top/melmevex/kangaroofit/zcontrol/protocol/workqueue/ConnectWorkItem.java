/*
 * Queued item that asks the shared BLE helper to connect its device, and does nothing when no
 * device was given.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.util.BleUtils;

public class ConnectWorkItem extends WorkItem {

	public ConnectWorkItem(BleDevice d) {
		super(d);
	}

	@Override
	public void doWork() {
		if (_device == null)
			return;
		BleUtils.getInstance().connectDevice(_device);
									
	}

}
