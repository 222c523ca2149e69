/*
 * Queued item that sends a per-channel SetImpulseIntensityPercentCommand carrying a clamped
 * percentage.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;

public class SetImpulseIntensityPercentWorkItem extends CommandWorkItem {

	private int impulseIntensityPercent;
	private Channel _c;
		
	public SetImpulseIntensityPercentWorkItem(BleDevice d, Channel c, int impulseIntensityLevel) {
		super(d);
		// Clamps to 0..99, not 100: 150 becomes 99, -5 becomes 0, 42 stays 42. The clamp runs once
		// here, so doWork sends only values in that range.
		if (impulseIntensityLevel >= 0 && impulseIntensityLevel < 100 ){
			this.impulseIntensityPercent  = impulseIntensityLevel ;
		} else if (impulseIntensityLevel >=100) {
			this.impulseIntensityPercent  = 100 - 1;
		} else {
			this.impulseIntensityPercent  = 0 ;
		}
		_c = c;
	}
	@Override
	public void doWork() throws Exception {
		sendCommand(new SetImpulseIntensityPercentCommand(_c, this.impulseIntensityPercent ));				
	}

}
