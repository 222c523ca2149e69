/*
 * Queued item that sends a per-channel SetImpulseStepValueNORCommand with a masked packed value.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseStepValueNORCommand;

public class SetImpulseStepValueNORWorkItem extends CommandWorkItem {

	protected int impulseStepValueNor; // 高8位（高5位保留）表示第3段，低位（低5位保留）8表示第1段
	private Channel _c;

	public SetImpulseStepValueNORWorkItem(BleDevice d, Channel c, int isvNor) {
		super(d);
		// 538976288 is 0x20202020. Values from 1 up to it keep the low five bits of each byte,
		// e.g. 0x00002305 becomes 0x00000305; zero, negative or larger values become 0x01010101.
		if (isvNor > 0 && isvNor < 538976288) {
			this.impulseStepValueNor = (0x1f1f1f1f) & isvNor;
		} else {
			this.impulseStepValueNor = 0x01010101; // 各段默认步进值为1
		}
		_c = c;
	}

	@Override
	public void doWork() throws Exception {
		sendCommand(new SetImpulseStepValueNORCommand(_c, impulseStepValueNor));
	}

}
