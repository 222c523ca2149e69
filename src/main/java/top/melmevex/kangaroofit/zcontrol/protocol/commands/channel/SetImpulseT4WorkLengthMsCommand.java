package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseT4WorkLengthMsCommand Регистр длительности импульса формируемого в классе Т4.
 * Диапазон изменения от 0.0 мс до 102.3 мс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseT4WorkLengthMsCommand  extends Command {

    protected int impulseT4WorkLength0P1Ms;

    /**
     * Zero is accepted and sends 0; only negative or too large input is forced to 0.
     */
    public SetImpulseT4WorkLengthMsCommand(Channel c, int iT4WorkLengthMs) {
        super(c,Register.IMPULSE_T4_WORKLENGTH_0P1MS);
        if (iT4WorkLengthMs < 0 || iT4WorkLengthMs*10 >= 1048575) {
            impulseT4WorkLength0P1Ms = 0;
        } else {
            // Truncating division, e.g. 10 ms gives 100000/1024 = 97.
            this.impulseT4WorkLength0P1Ms = iT4WorkLengthMs*10000/1024 & 0xFFFFF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseT4WorkLength0P1Ms);
    }
}
