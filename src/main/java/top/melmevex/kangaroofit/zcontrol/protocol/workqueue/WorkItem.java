/*
 * Base of every queued unit of work: it holds the target device, which may be null, and declares
 * doWork.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

public abstract class WorkItem {
	
	protected BleDevice _device;
	
	protected WorkItem(BleDevice d) {
		_device = d;
	}

	public abstract void doWork() throws Exception;
}
