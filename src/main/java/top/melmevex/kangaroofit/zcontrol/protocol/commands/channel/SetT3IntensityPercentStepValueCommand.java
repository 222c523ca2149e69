package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetT3IntensityPercentStepValueCommand Регистры устанавливает шаг автоматического увеличения/уменьшения интенсивности в классе Т3.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * 0,1...99% шаг автоматического увеличения/уменьшения интенсивности в классе Т3.
 *
 */
public class SetT3IntensityPercentStepValueCommand extends Command {

    protected int t3IntensityPercentStepValue;

    /**
     * Accepts 0..99 as given, with no scaling; anything outside that range sends 0.
     */
    public SetT3IntensityPercentStepValueCommand(Channel c, int t3IPSV) {
        super(c,Register.T3_INTENSITY_PERCENT_STEP_VALUE);
        if (t3IPSV < 0 || t3IPSV >= 100) {
            t3IntensityPercentStepValue = 0;
        } else {
            // After the range check the 7-bit mask never changes the value.
            this.t3IntensityPercentStepValue = t3IPSV & 0x7F;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,t3IntensityPercentStepValue);
    }
}
