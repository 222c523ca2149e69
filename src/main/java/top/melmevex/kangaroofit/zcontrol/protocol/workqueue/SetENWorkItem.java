/*
 * Queued item that passes its stored int unchanged to a SetENCommand, sent through sendCommand
 * when doWork runs.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetENCommand;

public class SetENWorkItem extends CommandWorkItem {
	
	private int _p;

	public SetENWorkItem(BleDevice d, int p) {
		super(d);
		_p = p;
	}

	@Override
	public void doWork() throws Exception {
		sendCommand(new SetENCommand(_p));
	}

}
