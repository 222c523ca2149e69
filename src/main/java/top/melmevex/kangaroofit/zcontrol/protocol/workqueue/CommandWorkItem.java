/*
 * Base for queued items that send one command: each send checks the connection, writes the command
 * bytes, tags the command with the device and notifies the command's observers.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;

public abstract class CommandWorkItem extends WorkItem {
	
	protected CommandWorkItem(BleDevice d) {
		super(d);
	}

	protected void sendCommand(Command c) throws Exception {

		// A disconnected device makes the send a silent no-op, so observers hear nothing.
		if (!_device.isConnected()) {
			return;
		}

	   BleUtils.getInstance().writeData(_device,c.getBytes());
		c.setB(_device);
		c.notifyObservers(c);
	}
	
	protected void sendCommandToAll(Command c) throws Exception {


		if (!_device.isConnected()) {
			return;
		}
		BleUtils.getInstance().sendData(_device,c.getBytes());
		c.setB(_device);
		c.notifyObservers(c);
	}

}
