/*
 * Writes one fixed preset to all eight channels of a device: for each channel, in array order,
 * frequency 100, rise 5, intensity 1, period 80, square waveform and work length 1. That is six
 * commands per channel and 48 in all, each sent through sendCommand. The values equal
 * ProgramFactory's FANGSONG preset except the work length, which is 1 here and 2 there. No reset
 * or enable command is sent around them.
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

public class ProgramRelaxation extends CommandWorkItem {
    protected static final Channel[] cs = {Channel.CHANNEL1, Channel.CHANNEL2, Channel.CHANNEL3, Channel.CHANNEL4, Channel.CHANNEL5, Channel.CHANNEL6, Channel.CHANNEL7, Channel.CHANNEL8};

    public ProgramRelaxation(BleDevice device) {
        super(device);
    }

    @Override
    public void doWork() throws Exception {
        // All six settings of a channel are sent before the next channel starts. If a send throws,
        // the loop ends there and the later commands are not sent.
        for (Channel c :
                cs) {
            sendCommand(new SetImpulseLengthHzCommand(c, 100));
            sendCommand(new SetPWMRiseDeciUsCommand(c, 5));
            sendCommand(new SetImpulseIntensityPercentCommand(c, 1));
            sendCommand(new SetImpulsePeriodUsCommand(c, 80));
            sendCommand(new SetImpulseWaveformCommand(c, WaveForm.SQUARE));
            sendCommand(new SetImpulseWorkLengthSCommand(c, 1));
        }

    }
}
