package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetT3ImpulseWidthUsStepValueCommand Регистр устанавливает шаг автоматического увеличения/уменьшения ширины импульса в классе Т3.
 * В диапазоне от 0.1 до 25.5 мкс с шагом 0.1мкс.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * 0,1...25,5мкс шаг автоматического увеличения/уменьшения ширины импульса в классе Т3.
 *
 */
public class SetT3ImpulseWidthUsStepValueCommand extends Command {

    protected int t3ImpulseWidthStepValue;

    /**
     * Takes whole microseconds 0..255 and stores tenths; anything outside that range sends 0.
     */
    public SetT3ImpulseWidthUsStepValueCommand(Channel c, int t3IWUsSV ) {
        super(c, Register.T3_IMPULSE_WIDTH_STEP_VALUE);
        if (t3IWUsSV < 0 || t3IWUsSV >= 256) {
            t3ImpulseWidthStepValue = 0;
        } else {
            // 255 us gives 2550, which fits within the 12-bit mask, so the mask never alters an
            // accepted value.
            this.t3ImpulseWidthStepValue = t3IWUsSV * 10 & 0xFFF;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,t3ImpulseWidthStepValue);
    }
 }
