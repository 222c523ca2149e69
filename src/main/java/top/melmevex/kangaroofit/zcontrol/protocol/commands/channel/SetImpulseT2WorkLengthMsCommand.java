package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseT2WorkLengthMsCommand Регистр длительности импульса формируемого в классе Т2.
 * Диапазон изменения от 0.0 мс до 102.3 мс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseT2WorkLengthMsCommand extends Command {

    protected int impulseT2WorkLength0P1Ms;

    /**
     * Zero, negative or too large input falls back to 9765, the value that 1000 ms converts to.
     */
    public SetImpulseT2WorkLengthMsCommand(Channel c, int iT2WorkLengthMs) {
        super(c,Register.IMPULSE_T2_WORKLENGTH_0P1MS);
        if (iT2WorkLengthMs <= 0 || iT2WorkLengthMs*10 >= 1048575) {
            impulseT2WorkLength0P1Ms = 9765;
        } else {
            // Truncating division, e.g. 10 ms gives 100000/1024 = 97.
            this.impulseT2WorkLength0P1Ms = iT2WorkLengthMs*10000/1024 & 0xFFFFF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseT2WorkLength0P1Ms);
    }
}
