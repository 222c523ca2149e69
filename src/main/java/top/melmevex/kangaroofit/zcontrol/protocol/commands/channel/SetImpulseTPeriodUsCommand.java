package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * Описание SetImpulseTPeriodUsCommand.
 * <p>
 * Регистры устанавливает значение периода следования импульсов в класе Т в диапазоне от 0.1 до 1.5 мкс с шагом 0.1 мкс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * Значение периода следования импульсов в классе Т рассчитывается, как t = (x+2)/10, где x - содержимое регистра.
 */
public class SetImpulseTPeriodUsCommand extends Command {

    protected int impulseTPeriod0P1Us;

    /**
     * Accepts 1..15 whole microseconds; anything else sends 0.
     */
    public SetImpulseTPeriodUsCommand(Channel c, int impulseTPeriodUs) {
        super(c,Register.IMPULSE_T_PERIOD_0P1US);
        if (impulseTPeriodUs <= 0 || impulseTPeriodUs >= 16) {
            impulseTPeriod0P1Us = 0;
        } else {
            // Sent in tenths of a microsecond: 1 us gives 10 and 15 us gives 150.
            this.impulseTPeriod0P1Us = impulseTPeriodUs * 10;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseTPeriod0P1Us);
    }
}
