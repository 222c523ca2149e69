package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseT1WorkLengthMsCommand Регистр длительности импульса формируемого в классе Т1.
 * Диапазон изменения от 0.0 мс до 102.3 мс. Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseT1WorkLengthMsCommand extends Command {

    public int getImpulseT1WorkLength0P1Ms() {
        return impulseT1WorkLength0P1Ms;
    }

    protected int impulseT1WorkLength0P1Ms;

    /**
     * Stores the raw register value with no scaling, range check or mask, unlike the constructor.
     */
    public void setImpulseT1WorkLength0P1Ms(int impulseT1WorkLength0P1Ms) {
        this.impulseT1WorkLength0P1Ms = impulseT1WorkLength0P1Ms;
        this.setChanged();
    }

    /**
     * Milliseconds are scaled by 10000/1024, so the stored value is not exact tenths of a
     * millisecond.
     */
    public SetImpulseT1WorkLengthMsCommand(Channel c, int iT1WorkLengthMs ) {
        super(c,Register.IMPULSE_T1_WORKLENGTH_0P1MS);
        // The limit keeps ms*10000 within int range: the largest accepted input is 104857.
        if (iT1WorkLengthMs < 0 || iT1WorkLengthMs*10 >= 1048575) {
            impulseT1WorkLength0P1Ms = 0;
        } else {
            // The shift by 10 divides by 1024; for example 10 ms gives 100000 >> 10 = 97.
            this.impulseT1WorkLength0P1Ms = iT1WorkLengthMs*10000 >> 10 & 0xFFFFF;
        }
        this.setChanged();
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseT1WorkLength0P1Ms);
    }
}
