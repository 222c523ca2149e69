package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseWorkLengthSCommand Регистры определяют рабочий интервал импульса.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * 0 – постоянно; 1...65535 - значение рабочего интервала импульсов в отсчетах, по умолчанию значение определено в команде СеtРаrТ.
 *
 */
public class SetImpulseWorkLengthSCommand  extends Command {

    protected int impulseWorkLengthClock;

    /**
     * Converts seconds to clock counts at 3906 per second; a negative length sends 0.
     */
    public SetImpulseWorkLengthSCommand(Channel c, int impulseWorkLengthS) {
        super(c, Register.IMPULSE_WORKLENGTH_CLOCK);

        if (impulseWorkLengthS < 0) {
            impulseWorkLengthClock = 0;
        } else {
            // The count has 16 bits: 10 s gives 39060, and from 17 s (66402) on the longest
            // interval, 65535, is sent.
            this.impulseWorkLengthClock = (int) Math.min(impulseWorkLengthS * 3906L, 0xFFFF);
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseWorkLengthClock);
    }
}
