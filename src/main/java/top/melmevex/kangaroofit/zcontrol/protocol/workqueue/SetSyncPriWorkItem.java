/*
 * Queued item that sends a SetSyncPriCommand with the stored int through sendCommandToAll, skipped
 * while the device is disconnected.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.SetSyncPriCommand;

public class SetSyncPriWorkItem extends CommandWorkItem {
	
	protected int _priS;
	
	public SetSyncPriWorkItem(BleDevice d, int p) {
		super(d);
		_priS = p;
	}

	@Override
	public void doWork() throws Exception {
		sendCommandToAll(new SetSyncPriCommand(_priS));
	}

}
