package top.melmevex.kangaroofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.zcontrol.ControlConfig;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.ResetEMSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.SetSyncPriCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetENCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT1WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT3WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseTPeriodUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWidthUsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT1IntensityPercentStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetT3IntensityPercentStepValueCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetImpulseIntensityPercentWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program.DevRegMapObserver;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program.ProgramFactory;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program.ZProgramFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The protocol library's frames, the register copy that DevRegMapObserver keeps, and a
 * ProgramFactory preset written to a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    /**
     * Each expected frame is built with frame(), so only the address and payload bytes differ from
     * case to case.
     */
    @Test
    public void commandsAreEightByteFramesOfBeginAddressPayloadEnd() throws Exception {
        // Reset is address 0x0000 with a payload of 1.
        assertArrayEquals(frame(0x00, 0x00, 0x00, 0x00, 0x00, 0x01), new ResetEMSCommand().getBytes());
        // 6 s sync period in 0.1 us: 60000000 = 0x03938700; past 360 s it is 0.
        assertArrayEquals(frame(0x00, 0x05, 0x03, 0x93, 0x87, 0x00), new SetSyncPriCommand(6).getBytes());
        assertArrayEquals(frame(0x00, 0x05, 0x00, 0x00, 0x00, 0x00), new SetSyncPriCommand(361).getBytes());
        // Channel 3 on: its on bit (2) set and its off bit (18) cleared in the all-off mask.
        CH.setStatus(CH.ALLOFF);
        // Status is reset to all-off (0x00FF0000, as in the preset's last frame) just before, so
        // channel 3 on gives 0x00FB0004.
        assertArrayEquals(frame(0x00, 0x03, 0x00, 0xFB, 0x00, 0x04), new SetENCommand(CH.On(CH.C3)).getBytes());
        // Channel 3 (0x30) or-ed with the intensity register (2); 100 and above are sent as 0.
        assertArrayEquals(frame(0x00, 0x32, 0x00, 0x00, 0x00, 50), new SetImpulseIntensityPercentCommand(Channel.CHANNEL3, 50).getBytes());
        assertArrayEquals(frame(0x00, 0x32, 0x00, 0x00, 0x00, 0x00), new SetImpulseIntensityPercentCommand(Channel.CHANNEL3, 100).getBytes());
        // 10 ms is 100000 / 1024 = 97 on channel 2's T1 register (7).
        assertArrayEquals(frame(0x00, 0x27, 0x00, 0x00, 0x00, 97), new SetImpulseT1WorkLengthMsCommand(Channel.CHANNEL2, 10).getBytes());
        // Widths and T periods go in tenths of a microsecond: 100 us is 1000, 2 us is 20.
        assertArrayEquals(frame(0x00, 0x13, 0x00, 0x00, 0x03, 0xE8), new SetImpulseWidthUsCommand(Channel.CHANNEL1, 100).getBytes());
        assertArrayEquals(frame(0x00, 0x16, 0x00, 0x00, 0x00, 20), new SetImpulseTPeriodUsCommand(Channel.CHANNEL1, 2).getBytes());
    }

    @Test
    public void intensityChangeRecomputesTheStepValuesAndSendsTheChangedOnes() throws Exception {
        EmsSessionTest.EmsDevice ems = EmsSessionTest.EmsDevice.connect("TZLJ-EMS10", "00:11:22:33:44:10");
        // By default T1 and T3 each last 100 ms, 10 impulses of 10 ms, so reaching 50% takes a 5%
        // step on every impulse in both (a count of 1 in the low two bytes of the NOR value).
        new SetImpulseIntensityPercentWorkItem(ems.device, Channel.CHANNEL1, 50).doWork();
        // The register copy is kept per device, then per channel.
        DevRegMapObserver.RegMap regs = (DevRegMapObserver.RegMap) ((Map) DevRegMapObserver.getGM().get(ems.device)).get(Channel.CHANNEL1);
        // 50% over the default 10 impulses of T1 and T3 is 50 / 10 = 5 per impulse in each.
        assertEquals(0x01010101, regs.getImpulseStepValueNor());
        assertEquals(5, regs.getT1ImpulseWidthStepValue());
        assertEquals(5, regs.getT3ImpulseWidthStepValue());

        // A 500 ms T3 holds 48 impulses, so reaching 99% takes 2% steps there, and the changed step
        // is sent to the device.
        SetImpulseT3WorkLengthMsCommand t3 = new SetImpulseT3WorkLengthMsCommand(Channel.CHANNEL1, 500);
        // Only the observers are notified. That puts the 500 ms T3 into the register copy of the
        // device given to setB.
        t3.setB(ems.device);
        t3.notifyObservers(t3);
        new SetImpulseIntensityPercentWorkItem(ems.device, Channel.CHANNEL1, 99).doWork();
        assertEquals(0x01010101, regs.getImpulseStepValueNor());
        // T1 is still 10 impulses, so 99 / 10 gives 9 and T3 gives 99 / 48 = 2.
        assertEquals(9, regs.getT1ImpulseWidthStepValue());
        assertEquals(2, regs.getT3ImpulseWidthStepValue());
        byte[] t3Step = new SetT3IntensityPercentStepValueCommand(Channel.CHANNEL1, 2).getBytes();
        // The step frame reaches the device after doWork returns, so the looper is run until it
        // shows up.
        TestSupport.idleUntil(() -> ems.wrote(t3Step, 0));

        // A 1000 ms T1 holds 97 impulses, so 2% would take a step every 48: five bits hold 31 at
        // most, which is sent instead.
        SetImpulseT1WorkLengthMsCommand t1 = new SetImpulseT1WorkLengthMsCommand(Channel.CHANNEL1, 1000);
        t1.setB(ems.device);
        t1.notifyObservers(t1);
        new SetImpulseIntensityPercentWorkItem(ems.device, Channel.CHANNEL1, 2).doWork();
        assertEquals(0x0101181F, regs.getImpulseStepValueNor());
        // Disconnects so this device's connection does not carry into other tests.
        BleUtils.getInstance().disconnectDevice(ems.device);
    }

    @Test
    public void deviceConnectedAfterAnotherWasProgrammedIsProgrammedAndSteppedAlike() throws Exception {
        EmsSessionTest.EmsDevice first = EmsSessionTest.EmsDevice.connect("TZLJ-EMS12", "00:11:22:33:44:12");
        // The first device is fully programmed before the later one connects.
        ZProgramFactory.createProgram(first.device, ControlConfig.getModeConfig(2)).doWork();
        EmsSessionTest.EmsDevice later = EmsSessionTest.EmsDevice.connectBeside("TZLJ-EMS13", "00:11:22:33:44:13");
        ZProgramFactory.createProgram(later.device, ControlConfig.getModeConfig(2)).doWork();

        // Reset, 13 registers on each of 8 channels, then every channel off, on the later device
        // alone.
        assertEquals(106, later.frames.size());
        // The first device's count is unchanged, so programming the later device sent it nothing.
        assertEquals(106, first.frames.size());
        assertArrayEquals(new ResetEMSCommand().getBytes(), later.frames.get(0));
        // Index 105 is the last of the 106 frames.
        assertArrayEquals(new SetENCommand(CH.ALLOFF).getBytes(), later.frames.get(105));
        // Mode 2 has no T1 time, so 50% is reached in 1% steps there, which are sent.
        new SetImpulseIntensityPercentWorkItem(later.device, Channel.CHANNEL1, 50).doWork();
        byte[] t1Step = new SetT1IntensityPercentStepValueCommand(Channel.CHANNEL1, 1).getBytes();
        TestSupport.idleUntil(() -> later.wrote(t1Step, 107));
        BleUtils.getInstance().disconnectDevice(first.device);
        BleUtils.getInstance().disconnectDevice(later.device);
    }

    @Test
    public void relaxationPresetWritesResetSixRegistersPerChannelAndAllOff() throws Exception {
        EmsSessionTest.EmsDevice ems = EmsSessionTest.EmsDevice.connect("TZLJ-EMS11", "00:11:22:33:44:11");
        ProgramFactory.createProgram(ems.device, ProgramFactory.MODE.FANGSONG).doWork();

        // 1 reset + 6 × 8 registers + 1 all-off = 50 frames.
        assertEquals(50, ems.frames.size());
        assertArrayEquals(frame(0x00, 0x00, 0x00, 0x00, 0x00, 0x01), ems.frames.get(0));
        // Channel 1: 100 Hz as 10000 clocks, rise 5, intensity 1, period 80 us as 800, square wave,
        // 2 s as 7812 clocks.
        assertArrayEquals(frame(0x00, 0x10, 0x00, 0x00, 0x27, 0x10), ems.frames.get(1));
        assertArrayEquals(frame(0x00, 0x11, 0x00, 0x00, 0x00, 0x05), ems.frames.get(2));
        assertArrayEquals(frame(0x00, 0x12, 0x00, 0x00, 0x00, 0x01), ems.frames.get(3));
        assertArrayEquals(frame(0x00, 0x13, 0x00, 0x00, 0x03, 0x20), ems.frames.get(4));
        assertArrayEquals(frame(0x00, 0x14, 0x00, 0x00, 0x00, 0x00), ems.frames.get(5));
        assertArrayEquals(frame(0x00, 0x15, 0x00, 0x00, 0x1E, 0x84), ems.frames.get(6));
        // Channel 8 (0x80) closes the registers; then every channel off.
        assertArrayEquals(frame(0x00, 0x85, 0x00, 0x00, 0x1E, 0x84), ems.frames.get(48));
        // The payload is the all-off mask 0x00FF0000.
        assertArrayEquals(frame(0x00, 0x03, 0x00, 0xFF, 0x00, 0x00), ems.frames.get(49));
        BleUtils.getInstance().disconnectDevice(ems.device);
    }

    /** Begin 0x36, two address bytes, four payload bytes, end 0xC9. */
    private static byte[] frame(int a1, int a2, int p1, int p2, int p3, int p4) {
        // The casts keep only the low eight bits, so 0xC9, 0xFB and other values above 0x7F fit in
        // a byte.
        return new byte[]{0x36, (byte) a1, (byte) a2, (byte) p1, (byte) p2, (byte) p3, (byte) p4, (byte) 0xC9};
    }
}
