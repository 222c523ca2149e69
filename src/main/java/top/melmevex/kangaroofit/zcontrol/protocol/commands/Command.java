/*
 * Base of the control commands. Each instance holds a Channel and a Register, and getBytes frames
 * it into an 8-byte big-endian packet. The packet is a 0x36 start byte, a 16-bit address made by
 * ORing the channel id with the register address, the payload written by the subclass's serialize,
 * and a 0xC9 end byte. Every instance adds the shared DevRegMapObserver at construction. The
 * BleDevice field is only stored and returned.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

import cn.com.heaton.blelibrary.ble.BleDevice;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Observable;

import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program.DevRegMapObserver;

/**
 * 控制命令
 *
 */

public class Command extends Observable {
    private static final String LOGGER = Command.class.getName();
    public static final ByteOrder EMS_ENDIAN = ByteOrder.BIG_ENDIAN;
    public static final int COMMAND_LEN = 8;
    public static final int BEGIN   = 0x36;
    public static final int END     = 0xC9;

    protected BleDevice b;
    protected Channel c;
    protected Register r;

    public Register getR() {
        return r;
    }

    public void setR(Register r) {
        this.r = r;
    }

    public Channel getC() {
        return c;
    }

    public void setC(Channel c) {
        this.c = c;
    }

    public BleDevice getB() {
        return b;
    }

    public void setB(BleDevice b) {
        this.b = b;
    }

    protected Command(Channel c, Register r) {
        super();
        this.c = c;
        this.r = r;
        // add observer here
        addObserver(DevRegMapObserver.getInstance());
    }

    /**
     * The frame is 1+2+4+1 = 8 bytes, so serialize must write exactly four bytes. Writing more
     * overflows the buffer; writing fewer moves END earlier and leaves trailing zeros. Example:
     * CHANNEL1 with IMPULSE_WAVEFORM gives the address 0x0014.
     */
    public byte[] getBytes() throws IOException{
        ByteBuffer os = ByteBuffer.allocate(COMMAND_LEN);
        os.order(EMS_ENDIAN);
        os.put((byte)BEGIN);
        os.putShort((short)(this.c.sId | this.r.sAddr));
        this.serialize(os);
        os.put((byte)END);
        return os.array();
    }

    protected void writeInt(ByteBuffer os, int iVal) throws IOException{
        os.putInt(iVal);
    }

    /**
     * Only the low 32 bits of the long are written.
     */
    protected void writeInt(ByteBuffer os, long lVal) throws IOException {
        os.putInt((int)lVal);
    }

    /**
     * Writes two bytes; a payload built from it needs another two to fill the four-byte slot.
     */
    protected void writeInt16(ByteBuffer os, int iVal) throws IOException{
        os.putShort((short)iVal);
    }

    /**
     * The default writes nothing, so END lands at index 3 and the last four bytes stay zero.
     */
    protected void serialize(ByteBuffer os) throws IOException { }
}
