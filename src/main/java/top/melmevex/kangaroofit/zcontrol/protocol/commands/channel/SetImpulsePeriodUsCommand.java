package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulsePeriodUsCommand Регистр устанавливает значение периода делителя ослабления сигнала в диапазоне от 0.1 мкс до 6553.5 мкс с шагом 0.1 мкс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class  SetImpulsePeriodUsCommand extends Command {

    protected int impulsePeriodDeciUs;

    /**
     * Takes whole microseconds and stores tenths of a microsecond.
     */
    public SetImpulsePeriodUsCommand(Channel c, int impulsePeriodUs) {
        super(c,Register.IMPULSE_PERIOD_DECI_US);
        // Inputs whose tenths reach 65535 are sent as 0, so the largest accepted value is 6553 us
        // (65530).
        if (impulsePeriodUs <= 0 || impulsePeriodUs*10 >= 65535) {
            impulsePeriodDeciUs = 0;
        } else {
            // For example 25 us is stored as 250.
            impulsePeriodDeciUs = impulsePeriodUs*10 & 0xFFFF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulsePeriodDeciUs);
    }

}
