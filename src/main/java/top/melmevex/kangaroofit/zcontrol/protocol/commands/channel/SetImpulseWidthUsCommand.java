package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseWidthUsCommand Регистр определяет ширину импульса в диапазоне от 0.0 мкс до 512 мкс с шагом 0.1 мкс.
 *  Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseWidthUsCommand extends Command {

    protected int impulseWidth0P1Us;

    /**
     * Accepts 1..511 us; anything else falls back to a stored value of 800.
     */
    public SetImpulseWidthUsCommand(Channel c, int iwUs) {
        super(c, Register.IMPULSE_WIDTH_0P1_US);
        if (iwUs <= 0 || iwUs >= 512) {
            impulseWidth0P1Us = 800;
        } else {
            // Stores the tenths value, e.g. 100 us gives 1000 and 511 us gives 5110.
            this.impulseWidth0P1Us = iwUs*10 & 0x1FFF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os, impulseWidth0P1Us);
    }
}
