/*
 * Builds a channel command that sends the given WaveForm's numeric value to the IMPULSE_WAVEFORM
 * register.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.WaveForm;

/**
 * SetImpulseWaveformCommand Команда позволяет установить форму импульсов.
 * 00 – прямоугольный;
 * 01 – пилообразный;
 * 10 – суперпилообразный;
 * 11 – ассиметричный.
 */
public class SetImpulseWaveformCommand extends Command {


    protected WaveForm impulseWaveform;

    public SetImpulseWaveformCommand(Channel c, WaveForm impulseWaveform) {
        super(c, Register.IMPULSE_WAVEFORM);
        this.impulseWaveform = impulseWaveform;
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        // Only the low two bits are sent, so a value of 5 goes out as 1; a null waveform throws
        // NullPointerException here rather than in the constructor.
        writeInt(os, impulseWaveform.getValue() & 0x3);
    }
}
