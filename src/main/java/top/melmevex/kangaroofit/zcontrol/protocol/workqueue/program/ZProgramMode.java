/*
 * Holds the thirteen int pulse settings of one device program and writes them to all eight
 * channels when doWork runs. These settings include four work lengths, T1 to T4, and intensity and
 * width step values for T1 and T3. ZProgramFactory builds instances from presets or from a config,
 * and the setters may change fields before a run, because doWork reads them only when it builds
 * its commands. A run sends one ResetEMSCommand, then thirteen commands per channel in channel
 * order, then one enable command built from CH.ALLOFF, which makes 106 commands. No value is
 * range-checked in this class; each goes to its command as given.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.ResetEMSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetENCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseLengthHzCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseStepValueNORCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT1WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT2WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT3WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT4WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseTPeriodUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWidthUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT1ImpulseWidthUsStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT1IntensityPercentStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT3ImpulseWidthUsStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT3IntensityPercentStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.CommandWorkItem;

public class ZProgramMode extends CommandWorkItem {
    public static final int EN_CHANNEL = 255;

    /**
     * Fixes the channel order that doWork uses. Each entry adds thirteen commands to a run, so
     * adding or removing a channel here changes the total of 104 channel writes.
     */
    private static final Channel[] cs = {
            Channel.CHANNEL1, Channel.CHANNEL2, Channel.CHANNEL3, Channel.CHANNEL4,
            Channel.CHANNEL5, Channel.CHANNEL6, Channel.CHANNEL7, Channel.CHANNEL8};

    /**
     * 0x03	脉冲频率	FRE	2Bytes	0x0014~0x01F4		脉冲频率0#~7# 2 byte
     */
    private int impulseLengthHz;

    /**
     * 0x04	PWM-Rise脉宽上升沿	NOR	2Bytes	0x000A~0x01F4		PWM-Rise脉宽上升沿0#~7# 2 byte
     */
    private int impulseStepValueNor;

    /**
     * 0x06	脉冲电流百分比	CUR	2Bytes	0x0001~0x0064		脉冲电流百分比0#~7# 2 byte
     */
    private int impulseIntensityPercent;

    /**
     * 0x09	脉冲宽度TP	TP	4Bytes	0x00000028~0x0000927C		脉冲宽度0#~7# 4 byte
     */
    private int impulseWidthUs;

    /**
     * 0x0D	脉冲周期TC	TC	4Bytes	0x00000003~0x000927C0		脉冲单独时间间隔如果是0则不用考虑T1 ~T4参数设置开关脉宽1us4us0#~0#
     */
    private int impulseTPeriodUs;

    /**
     * 0x12	脉冲宽度T1	T1W	4Bytes	0x00000000~0x00002DBFF		T1模式工作时间 单位毫秒牵引周期466us0#~0#
     */
    private int impulseT1WorkLengthMs;

    /**
     * 0x15	脉冲宽度T2	T2W	4Bytes	0x00000000~0x00000FA0		T2模式工作时间 单位毫秒牵引周期400us0#~0#
     */
    private int impulseT2WorkLengthMs;

    /**
     * 0x1A	脉冲宽度T3	T3W	4Bytes	0x00000000~0x00002DBFF		T3模式工作时间 单位毫秒牵引周期466us0#~0#
     */
    private int impulseT3WorkLengthMs;

    /**
     * 0x1D	脉冲宽度T4	T4W	4Bytes	0x00000000~0x00000FA0		T4模式工作时间 单位毫秒牵引周期400us0#~0#
     */
    private int impulseT4WorkLengthMs;

    /**
     * 0x8D（141）	脉冲电流百分比	CUR-T1	2Bytes	0x0001~0x0064		脉冲电流百分比0#~7# 2 byte
     */
    private int t1IntensityPercentStepValue;

    /**
     * 0x8E（142）	PWM-Rise脉宽上升沿	NOR-T1	2Bytes	0x0001~0x01F4		PWM-Rise脉宽上升沿0#~7# 2 byte
     */
    private int t1ImpulseWidthUsStepValue;

    /**
     * 0x91（145）	脉冲电流百分比	CUR-T3	2Bytes	0x0001~0x0064		脉冲电流百分比0#~7# 2 byte
     */
    private int t3IntensityPercentStepValue;

    /**
     * 0x92（146）	PWM-Rise脉宽上升沿	NOR-T3	2Bytes	0x0001~0x01F4		PWM-Rise脉宽上升沿0#~7# 2 byte
     */
    private int t3ImpulseWidthUsStepValue;

    public int getImpulseLengthHz() {
        return impulseLengthHz;
    }

    /**
     * The setters store values unchecked and have no effect on a run already in progress. A new
     * value goes out only when doWork next builds its commands from the fields.
     */
    public void setImpulseLengthHz(int impulseLengthHz) {
        this.impulseLengthHz = impulseLengthHz;
    }

    public int getImpulseStepValueNor() {
        return impulseStepValueNor;
    }

    /**
     * Every ZProgramFactory path passes 0x01010101 here. doWork forwards the value unchanged to
     * SetImpulseStepValueNORCommand for each channel.
     */
    public void setImpulseStepValueNor(int impulseStepValueNor) {
        this.impulseStepValueNor = impulseStepValueNor;
    }

    public int getImpulseIntensityPercent() {
        return impulseIntensityPercent;
    }

    public void setImpulseIntensityPercent(int impulseIntensityPercent) {
        this.impulseIntensityPercent = impulseIntensityPercent;
    }

    public int getImpulseWidthUs() {
        return impulseWidthUs;
    }

    public void setImpulseWidthUs(int impulseWidthUs) {
        this.impulseWidthUs = impulseWidthUs;
    }

    public int getImpulseTPeriodUs() {
        return impulseTPeriodUs;
    }

    /**
     * Every ZProgramFactory path, both presets and config, leaves this value at 0.
     */
    public void setImpulseTPeriodUs(int impulseTPeriodUs) {
        this.impulseTPeriodUs = impulseTPeriodUs;
    }

    public int getImpulseT1WorkLengthMs() {
        return impulseT1WorkLengthMs;
    }

    /**
     * In ZProgramFactory's config path, T1 and T3 come from pulsePose and pulseNege times 100, and
     * T2 and T4 come from pulseTime and pulsePause times 1000. A config value of 30 therefore
     * becomes a T1 of 3000.
     */
    public void setImpulseT1WorkLengthMs(int impulseT1WorkLengthMs) {
        this.impulseT1WorkLengthMs = impulseT1WorkLengthMs;
    }

    public int getImpulseT2WorkLengthMs() {
        return impulseT2WorkLengthMs;
    }

    public void setImpulseT2WorkLengthMs(int impulseT2WorkLengthMs) {
        this.impulseT2WorkLengthMs = impulseT2WorkLengthMs;
    }

    public int getImpulseT3WorkLengthMs() {
        return impulseT3WorkLengthMs;
    }

    public void setImpulseT3WorkLengthMs(int impulseT3WorkLengthMs) {
        this.impulseT3WorkLengthMs = impulseT3WorkLengthMs;
    }

    public int getImpulseT4WorkLengthMs() {
        return impulseT4WorkLengthMs;
    }

    public void setImpulseT4WorkLengthMs(int impulseT4WorkLengthMs) {
        this.impulseT4WorkLengthMs = impulseT4WorkLengthMs;
    }

    public int getT1IntensityPercentStepValue() {
        return t1IntensityPercentStepValue;
    }

    /**
     * In every ZProgramFactory path, the T1 and T3 intensity steps are set together, either both 1
     * or both 0, while both width steps stay 0. Setting only one of the pair gives a combination
     * that no factory path produces.
     */
    public void setT1IntensityPercentStepValue(int t1IntensityPercentStepValue) {
        this.t1IntensityPercentStepValue = t1IntensityPercentStepValue;
    }

    public int getT1ImpulseWidthUsStepValue() {
        return t1ImpulseWidthUsStepValue;
    }

    public void setT1ImpulseWidthUsStepValue(int t1ImpulseWidthUsStepValue) {
        this.t1ImpulseWidthUsStepValue = t1ImpulseWidthUsStepValue;
    }

    public int getT3IntensityPercentStepValue() {
        return t3IntensityPercentStepValue;
    }

    public void setT3IntensityPercentStepValue(int t3IntensityPercentStepValue) {
        this.t3IntensityPercentStepValue = t3IntensityPercentStepValue;
    }

    public int getT3ImpulseWidthUsStepValue() {
        return t3ImpulseWidthUsStepValue;
    }

    public void setT3ImpulseWidthUsStepValue(int t3ImpulseWidthUsStepValue) {
        this.t3ImpulseWidthUsStepValue = t3ImpulseWidthUsStepValue;
    }

    /**
     * After the device come thirteen ints, taken in the same order in which doWork sends them.
     * ZProgramFactory passes them positionally, so a swapped pair still compiles and writes the
     * wrong value. For example, the SINEZQ arguments 4000, 1000, 4000 and 1000 fill T1, T2, T3 and
     * T4.
     */
    public ZProgramMode(BleDevice device, int impulseLengthHz, int impulseStepValueNor, int impulseIntensityPercent, int impulseWidthUs, int impulseTPeriodUs, int impulseT1WorkLengthMs, int impulseT2WorkLengthMs, int impulseT3WorkLengthMs, int impulseT4WorkLengthMs, int t1IntensityPercentStepValue, int t1ImpulseWidthUsStepValue, int t3IntensityPercentStepValue, int t3ImpulseWidthUsStepValue) {
        super(device);
        this.impulseLengthHz = impulseLengthHz;
        this.impulseStepValueNor = impulseStepValueNor;
        this.impulseIntensityPercent = impulseIntensityPercent;
        this.impulseWidthUs = impulseWidthUs;
        this.impulseTPeriodUs = impulseTPeriodUs;
        this.impulseT1WorkLengthMs = impulseT1WorkLengthMs;
        this.impulseT2WorkLengthMs = impulseT2WorkLengthMs;
        this.impulseT3WorkLengthMs = impulseT3WorkLengthMs;
        this.impulseT4WorkLengthMs = impulseT4WorkLengthMs;
        this.t1IntensityPercentStepValue = t1IntensityPercentStepValue;
        this.t1ImpulseWidthUsStepValue = t1ImpulseWidthUsStepValue;
        this.t3IntensityPercentStepValue = t3IntensityPercentStepValue;
        this.t3ImpulseWidthUsStepValue = t3ImpulseWidthUsStepValue;
    }

    @Override
    public void doWork() throws Exception {
        // A run sends the reset, then the channel loop, then the enable command. If any send
        // throws, doWork stops at that point and nothing after it is sent, which can leave some
        // channels unwritten.
        sendCommandToAll(new ResetEMSCommand());
        // Channels are processed in array order, and all thirteen writes of one channel are sent
        // before the next channel starts.
        for (Channel c :
                cs) {
            // Each write goes through sendCommandToAll to this item's device, with the command's
            // own channel.
            sendCommandToAll(new SetImpulseLengthHzCommand(c, impulseLengthHz));
            sendCommandToAll(new SetImpulseStepValueNORCommand(c,impulseStepValueNor));
            sendCommandToAll(new SetImpulseIntensityPercentCommand(c,impulseIntensityPercent));
            // Pulse width is sent before the period. Every factory path gives a width of 360,
            // except FANGSONG with 160 and the config path, which uses pulseWidth.
            sendCommandToAll(new SetImpulseWidthUsCommand(c, impulseWidthUs));
            sendCommandToAll(new SetImpulseTPeriodUsCommand(c, impulseTPeriodUs));
            // T1 to T4 are written in sequence for each channel. For example, TRAPZQ writes 3000,
            // 2000, 3000 and 2000 here.
            sendCommandToAll(new SetImpulseT1WorkLengthMsCommand(c, impulseT1WorkLengthMs));
            sendCommandToAll(new SetImpulseT2WorkLengthMsCommand(c, impulseT2WorkLengthMs));
            sendCommandToAll(new SetImpulseT3WorkLengthMsCommand(c, impulseT3WorkLengthMs));
            sendCommandToAll(new SetImpulseT4WorkLengthMsCommand(c, impulseT4WorkLengthMs));
            // The step values follow the four times: the T1 pair is sent before the T3 pair, and
            // within each pair intensity comes before width.
            sendCommandToAll(new SetT1IntensityPercentStepValueCommand(c, t1IntensityPercentStepValue));
            sendCommandToAll(new SetT1ImpulseWidthUsStepValueCommand(c, t1ImpulseWidthUsStepValue));
            sendCommandToAll(new SetT3IntensityPercentStepValueCommand(c, t3IntensityPercentStepValue));
            sendCommandToAll(new SetT3ImpulseWidthUsStepValueCommand(c, t3ImpulseWidthUsStepValue));
        }
        // Sent once, after all eight channels have been configured. If an earlier send throws,
        // this command is never reached.
        sendCommandToAll(new SetENCommand(CH.ALLOFF));
    }
}
