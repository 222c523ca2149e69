/*
 * Builds a channel on/off status word in one shared static int. The low byte holds "on" bits and
 * bits 16–23 hold "off" bits, with each channel owning the same bit position in both bytes. On
 * sets a channel's low bit and clears its high bit; Off does the reverse.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

public enum CH {
    C1((short)(1)),
    C2((short)(1<<1)),
    C3((short)(1<<2)),
    C4((short)(1<<3)),
    C5((short)(1<<4)),
    C6((short)(1<<5)),
    C7((short)(1<<6)),
    C8((short)(1<<7)),

    ALL((short)0xFF);

    public final short s;

    public static int ALLON = 0x000000FF;
    public static int ALLOFF = 0x00FF0000;

    protected static int _status = 0;
    public static int getStatus() { return _status;}
    public static void setStatus(int s) { _status = s;}

    /**
     * Example: starting from 0, On(C3) gives 0x00000004, and a following Off(C3) gives 0x00040000.
     * ALL affects all eight bits at once.
     */
    public static int On(CH c) {
        _status &= (~(c.s<<16));
        _status |= (c.s);
        return _status;
    }

    public static int Off(CH c) {
        _status &= (~c.s);
        _status |= (c.s<<16);
        return _status;
    }

    CH(int ch) {
        this.s = (short) ch;
    }
}
