package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseIntensityPercentCommand Регистр задающий интенсивность импульса в процентном соотношении в диапазоне от 0 до 99%.
 * от 1% до 99% при записи в регистры 0...99%, а при записи в регистры 100...127% ОВИО не работает(интенсивность равна 0).
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 */
public class SetImpulseIntensityPercentCommand extends Command {


    public int getImpulseIntensityPercent() {
        return impulseIntensityPercent;
    }

    protected int impulseIntensityPercent;

    /**
     * Out-of-range input is reset to 0 rather than rejected, so 150 or -5 sends intensity 0.
     */
    public void setImpulseIntensityPercent(int impulseIntensityPercent) {
        if (impulseIntensityPercent<0 || impulseIntensityPercent >=100) {
            impulseIntensityPercent = 0;
        }
        // After the 0..99 clamp the 7-bit mask never changes the value; it only keeps the field
        // within the register's 0..127 width.
        this.impulseIntensityPercent = impulseIntensityPercent & 0x7F;
        this.setChanged();
    }

    /**
     * Applies the same 0..99 clamp as the setter, so both paths store identical values.
     */
    public SetImpulseIntensityPercentCommand(Channel c, int impulseIntensityPercent) {
        super(c,Register.IMPULSE_INTENSITY_PERCENT);

        if (impulseIntensityPercent<0 || impulseIntensityPercent >=100) {
            impulseIntensityPercent = 0;
        }
        this.impulseIntensityPercent = impulseIntensityPercent & 0x7F;
        this.setChanged();
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseIntensityPercent);
    }
}
