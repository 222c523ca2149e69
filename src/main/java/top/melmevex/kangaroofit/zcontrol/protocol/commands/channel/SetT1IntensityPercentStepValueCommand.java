package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetT1IntensityPercentStepValueCommand Регистр устанавливает шаг автоматического увеличения/уменьшения интенсивности в классе Т.
 * Регистр входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * 0,1...99% - шаг автоматического увеличения/уменьшения интенсивности в классе Т.
 */
public class SetT1IntensityPercentStepValueCommand extends Command {

    protected int t1IntensityPercentStepValue;

    /**
     * Accepts 0..99 as given, with no scaling; anything outside that range sends 0.
     */
    public SetT1IntensityPercentStepValueCommand(Channel c, int t1IPSV) {
        super(c,Register.T1_INTENSITY_PERCENT_STEP_VALUE);
        if (t1IPSV < 0 || t1IPSV >= 100) {
            t1IntensityPercentStepValue = 0;
        } else {
            // After the range check the 7-bit mask never changes the value.
            this.t1IntensityPercentStepValue = t1IPSV & 0x7F;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,t1IntensityPercentStepValue);
    }
}
