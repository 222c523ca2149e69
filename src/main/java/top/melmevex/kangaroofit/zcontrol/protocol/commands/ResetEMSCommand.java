/*
 * Reset command on CHANNEL0 and the RESET register whose payload is the int 1. Its packet is 36 00
 * 00 00 00 00 01 C9.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ResetEMSCommand extends Command {

    public static final int RESET = 0x00000001;

    public ResetEMSCommand() {
        super(Channel.CHANNEL0, Register.RESET);
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        this.writeInt(os, RESET);
    }
}
