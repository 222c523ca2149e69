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
     * Converts seconds to clock counts at 3906 per second with no range check.
     */
    public SetImpulseWorkLengthSCommand(Channel c, int impulseWorkLengthS) {
        super(c, Register.IMPULSE_WORKLENGTH_CLOCK);

        // The 16-bit mask wraps large or negative input: 10 s gives 39060, but 17 s (66402)
        // becomes 866.
        this.impulseWorkLengthClock = (impulseWorkLengthS*3906) & 0xFFFF;
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseWorkLengthClock);
    }
}
