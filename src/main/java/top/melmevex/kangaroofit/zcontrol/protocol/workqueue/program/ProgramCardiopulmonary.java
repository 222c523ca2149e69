/*
 * Setup program that configures all eight channels of one device, channel by channel. Each channel
 * gets six commands in a fixed order: length, PWM rise, intensity, period, square waveform and
 * work length.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.WaveForm;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseLengthHzCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulsePeriodUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWaveformCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWorkLengthSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetPWMRiseDeciUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.CommandWorkItem;

public class ProgramCardiopulmonary extends CommandWorkItem {
	protected static final Channel[] cs = {
		Channel.CHANNEL1,
		Channel.CHANNEL2,
		Channel.CHANNEL3,
		Channel.CHANNEL4,
		Channel.CHANNEL5,
		Channel.CHANNEL6,
		Channel.CHANNEL7,
		Channel.CHANNEL8
	};
	public ProgramCardiopulmonary(BleDevice d) {
		super(d);
	}

	@Override
	public void doWork() throws Exception {
		// Each sendCommand returns early while the device is disconnected, so a disconnect partway
		// through leaves later channels unconfigured while the loop still runs to the end.
		for (Channel c:cs){
				sendCommand(new SetImpulseLengthHzCommand(c, 7));
				sendCommand(new SetPWMRiseDeciUsCommand(c, 5));
				// Intensity 1 is at or below calc's threshold, so if DevRegMapObserver observes
				// this command it queues no step items.
				sendCommand(new SetImpulseIntensityPercentCommand(c, 1));
				sendCommand(new SetImpulsePeriodUsCommand(c, 180));	
				sendCommand(new SetImpulseWaveformCommand(c, WaveForm.SQUARE));	
				sendCommand(new SetImpulseWorkLengthSCommand(c, 0));
		}
	}

}
