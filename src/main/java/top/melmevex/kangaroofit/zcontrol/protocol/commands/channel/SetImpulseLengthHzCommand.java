/*
 * Builds a channel command for the IMPULSE_LENGTH_CLOCK register from a frequency in hertz,
 * storing 1,000,000 divided by it as a 20-bit count that serialize writes.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

public class SetImpulseLengthHzCommand extends Command {

    public int getImpulseLengthClock() {
        return impulseLengthClock;
    }

    protected int impulseLengthClock;

    /**
     * Takes a count, not hertz, and only masks it to 20 bits.
     */
    public void setImpulseLengthClock(int impulseLengthClock) {
        this.impulseLengthClock = impulseLengthClock & 0xFFFFF;
        this.setChanged();
    }

    public SetImpulseLengthHzCommand(Channel c, int impulseLengthHz) {
        super(c,Register.IMPULSE_LENGTH_CLOCK);
        // Zero, negative and above-1,000,000 inputs send 0, which also keeps zero out of the
        // division.
        if (impulseLengthHz<=0 || impulseLengthHz > 1000000) {
            impulseLengthClock = 0;
        } else {
            // Division binds before the mask: 50 Hz gives 20000, and 1 Hz gives 1000000, still
            // within 0xFFFFF.
            this.impulseLengthClock = 1000000/impulseLengthHz & 0xFFFFF;
        }
        this.setChanged();
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseLengthClock);
    }



}
