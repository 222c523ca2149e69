/*
 * Holds one set of pulse parameters and writes them to all eight channels of a device when doWork
 * runs. The values come from the constructor, usually through ProgramFactory, and the setters may
 * change them before a run, because doWork reads the fields only when it builds its commands. A
 * run sends one ResetEMSCommand, then six setting commands per channel in channel order, then one
 * enable command built from CH.ALLOFF, which makes 50 commands. No value is range-checked in this
 * class.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.ResetEMSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.WaveForm;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetENCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseLengthHzCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulsePeriodUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWaveformCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWorkLengthSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetPWMRiseDeciUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.CommandWorkItem;

public class ProgramMode extends CommandWorkItem {
    public static final int EN_CHANNEL = 255;

    /**
     * Fixes the channel order that doWork uses. Each entry adds six commands to a run, so adding
     * or removing a channel here changes the total count.
     */
    private static final Channel[] cs = {
            Channel.CHANNEL1, Channel.CHANNEL2, Channel.CHANNEL3, Channel.CHANNEL4,
            Channel.CHANNEL5, Channel.CHANNEL6, Channel.CHANNEL7, Channel.CHANNEL8};

    /**
     * 脉冲频率：20~500
     */
    private int impulseLengthHz;

    /**
     * PWM-Rise脉宽上升沿：10~500
     */
    private int pwmRiseDeciUs;

    /**
     * 脉冲强度百分比：1~100
     */
    private int impulseIntensityPercent;

    /**
     * 脉冲周期：40~6e5
     */
    private int impulsePeriodUs;

    /**
     * 波形，see enums WaveForm
     */
    private WaveForm impulseWaveform;

    /**
     * 脉冲工作时长：0~999
     */
    private int impulseWorkLengthS;

    public int getImpulseLengthHz() {
        return impulseLengthHz;
    }

    /**
     * The setters store values unchecked. A change affects only runs of doWork that start
     * afterwards.
     */
    public void setImpulseLengthHz(int impulseLengthHz) {
        this.impulseLengthHz = impulseLengthHz;
    }

    public int getPwmRiseDeciUs() {
        return pwmRiseDeciUs;
    }

    public void setPwmRiseDeciUs(int pwmRiseDeciUs) {
        this.pwmRiseDeciUs = pwmRiseDeciUs;
    }

    public int getImpulseIntensityPercent() {
        return impulseIntensityPercent;
    }

    public void setImpulseIntensityPercent(int impulseIntensityPercent) {
        this.impulseIntensityPercent = impulseIntensityPercent;
    }

    public int getImpulsePeriodUs() {
        return impulsePeriodUs;
    }

    public void setImpulsePeriodUs(int impulsePeriodUs) {
        this.impulsePeriodUs = impulsePeriodUs;
    }

    public WaveForm getImpulseWaveform() {
        return impulseWaveform;
    }

    public void setImpulseWaveform(WaveForm impulseWaveform) {
        this.impulseWaveform = impulseWaveform;
    }

    public int getImpulseWorkLengthS() {
        return impulseWorkLengthS;
    }

    public void setImpulseWorkLengthS(int impulseWorkLengthS) {
        this.impulseWorkLengthS = impulseWorkLengthS;
    }

    /**
     * The parameters follow the order in which doWork sends the settings, and ProgramFactory
     * passes its presets positionally. Five of them are ints, so swapping two still compiles and
     * would send a preset value to the wrong command.
     */
    public ProgramMode(BleDevice device, int impulseLengthHz, int pwmRiseDeciUs, int impulseIntensityPercent, int impulsePeriodUs, WaveForm impulseWaveform, int impulseWorkLengthS) {
        super(device);
        this.impulseLengthHz = impulseLengthHz;
        this.pwmRiseDeciUs = pwmRiseDeciUs;
        this.impulseIntensityPercent = impulseIntensityPercent;
        this.impulsePeriodUs = impulsePeriodUs;
        this.impulseWaveform = impulseWaveform;
        this.impulseWorkLengthS = impulseWorkLengthS;
    }

    @Override
    public void doWork() throws Exception {
        // A run sends the reset, then the channel loop, then the enable command. If any send
        // throws, doWork stops at that point and nothing after it is sent.
        sendCommandToAll(new ResetEMSCommand());
        // Eight channels times six settings gives 48 writes. Within each channel the order is
        // frequency, rise, intensity, period, waveform and work length.
        for (Channel c :
                cs) {
            sendCommandToAll(new SetImpulseLengthHzCommand(c, impulseLengthHz));
            sendCommandToAll(new SetPWMRiseDeciUsCommand(c, pwmRiseDeciUs));
            sendCommandToAll(new SetImpulseIntensityPercentCommand(c, impulseIntensityPercent));
            sendCommandToAll(new SetImpulsePeriodUsCommand(c, impulsePeriodUs));
            sendCommandToAll(new SetImpulseWaveformCommand(c, impulseWaveform));
            sendCommandToAll(new SetImpulseWorkLengthSCommand(c, impulseWorkLengthS));
        }
        // Sent once, only after all eight channels have been configured.
        sendCommandToAll(new SetENCommand(CH.ALLOFF));
    }
}
