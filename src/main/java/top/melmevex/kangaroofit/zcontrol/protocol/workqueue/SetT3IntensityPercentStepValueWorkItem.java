/*
 * Queued item that sends a per-channel SetT3IntensityPercentStepValueCommand; DevRegMapObserver
 * queues it when its computed T3 step changes.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT3IntensityPercentStepValueCommand;

public class SetT3IntensityPercentStepValueWorkItem extends CommandWorkItem {

	private int impulseIntensityPercentStepValue;
	private Channel _c;
		
	public SetT3IntensityPercentStepValueWorkItem(BleDevice d, Channel c, int impulseIntensityLevelStepValue) {
		super(d);
		// Clamps to 0..99: 100 or more becomes 99, negatives become 0, and 4 stays 4. The clamp
		// runs once, so doWork sends only values in that range.
		if (impulseIntensityLevelStepValue >= 0 && impulseIntensityLevelStepValue < 100 ){
			this.impulseIntensityPercentStepValue  = impulseIntensityLevelStepValue ;
		} else if (impulseIntensityLevelStepValue >= 100) {
			this.impulseIntensityPercentStepValue  = 100 - 1;
		} else {
			this.impulseIntensityPercentStepValue  = 0 ;
		}
		_c = c;
	}
	@Override
	public void doWork() throws Exception {
		sendCommand(new SetT3IntensityPercentStepValueCommand(_c, this.impulseIntensityPercentStepValue ));				
	}

}
