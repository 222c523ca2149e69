package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseT3WorkLengthMsCommand Регистр длительности импульса формируемого в классе Т3.
 * Диапазон изменения от 0.0 мс до 102.3 мс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseT3WorkLengthMsCommand extends Command {

    public int getImpulseT3WorkLength0P1Ms() {
        return impulseT3WorkLength0P1Ms;
    }

    protected int impulseT3WorkLength0P1Ms;

    /**
     * Stores the raw register value with no scaling, range check or mask, unlike the constructor.
     */
    public void setImpulseT3WorkLength0P1Ms(int impulseT3WorkLength0P1Ms) {
        this.impulseT3WorkLength0P1Ms = impulseT3WorkLength0P1Ms;
        this.setChanged();
    }


    /**
     * Zero is accepted and sends 0; only negative or too large input is forced to 0.
     */
    public SetImpulseT3WorkLengthMsCommand(Channel c, int iT3WorkLengthMs) {
        super(c,Register.IMPULSE_T3_WORKLENGTH_0P1MS);
        if (iT3WorkLengthMs < 0 || iT3WorkLengthMs*10 >= 1048575) {
            impulseT3WorkLength0P1Ms = 0;
        } else {
            // Truncating division, e.g. 10 ms gives 100000/1024 = 97.
            this.impulseT3WorkLength0P1Ms = iT3WorkLengthMs*10000/1024 & 0xFFFFF;
        }
        this.setChanged();
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseT3WorkLength0P1Ms);
    }
}
