package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetPWMRiseDeciUsCommand Регистры устанавливают значения длительности фронта ШИМ в диапазоне от 0.1до 102.3 мкс с шагом 0.1мкс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetPWMRiseDeciUsCommand extends Command {

    protected int pwmRiseDeciUs;

    /**
     * The value is already in tenths of a microsecond and is sent unscaled; only 1..1023 is kept,
     * anything else sends 0.
     */
    public SetPWMRiseDeciUsCommand(Channel c, int pwmRiseDeciUs) {
        super(c, Register.PWM_RISE_DECI_US);
        if (pwmRiseDeciUs <= 0 || pwmRiseDeciUs > 1023) {
            this.pwmRiseDeciUs = 0;
        } else {
            this.pwmRiseDeciUs = pwmRiseDeciUs & 0x3FF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,pwmRiseDeciUs);
    }
}
