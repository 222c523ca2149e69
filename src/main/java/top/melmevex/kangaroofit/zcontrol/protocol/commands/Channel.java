/*
 * Channel ids fill bits 4–7, in steps of 0x10, so Command.getBytes can OR them with a register
 * address below 0x10 into a single 16-bit address.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

public enum Channel {
    CHANNEL0(0),
    CHANNEL1(0x0010),
    CHANNEL2(0x0020),
    CHANNEL3(0x0030),
    CHANNEL4(0x0040),
    CHANNEL5(0x0050),
    CHANNEL6(0x0060),
    CHANNEL7(0x0070),
    CHANNEL8(0x0080),
    CHANNEL9(0x0090),
    CHANNEL10(0x00A0);

    public final short sId;

    Channel(int nChannelId) {
        this.sId = (short) nChannelId;
    }


}
