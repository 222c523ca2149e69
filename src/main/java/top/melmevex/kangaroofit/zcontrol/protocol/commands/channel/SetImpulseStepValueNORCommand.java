package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

/**
 * SetImpulseStepValueNORCommand Регистры устанавливают значения шагов изменения интенсивности импульсов в режимах Норма.
 * Регистры входят в группу специальных регистров каналов,поэтому рабочий канал назначается записью соответствующего значения в регистр InscrCH.
 * Диапазон изменения 0...31% с шагом 1%.
 * Регистры могут принимать значения от 01010101H до 1F1F1F1FH. Это позволяет задать различный шаг по пакетам:0...31%, по 0...15%, по0...7%, по 0...3% или по 0...1%.
 * Старший байт устанавливает шаг изменения интенсивности импульсов в пачке 4.
 * Второй байт устанавливает шаг изменения интенсивности импульсов в пачке 3.
 * 3-й байт устанавливает шаг изменения интенсивности импульсов в пачке 2.
 * 4-й младший байт устанавливает шаг изменения интенсивности импульсов в пачке 1.
 * Подробнее в команде Tx18H «Установить шаг изменения интенсивности импульса всех пачек».
 */
public class SetImpulseStepValueNORCommand extends Command {

    protected int impulseStepValueNor;

    /**
     * Packs four 5-bit step values, one per byte: the low byte is packet 1 and the high byte is
     * packet 4.
     */
    public SetImpulseStepValueNORCommand(Channel c, int isvNor) {
        super(c, Register.IMPULSE_STEP_VALUE_NOR);
        // 538976288 is 0x20202020; zero, negative or larger input falls back to 0x01010101, a step
        // of 1 in every packet.
        if (isvNor<=0 || isvNor >= 538976288) {
            impulseStepValueNor = 0x01010101;
        } else {
            // The mask keeps only the low five bits of each byte, so a byte of 0x21 becomes 0x01
            // instead of being rejected.
            impulseStepValueNor = isvNor & 0x1F1F1F1F;
        }
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os,impulseStepValueNor);
    }
}
