/*
 * Builds a command that writes one int to the SEL register, always on CHANNEL0; serialize hands
 * that value to writeInt.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Command;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Register;

public class SetENCommand extends Command {

    protected int _p;

    enum Power {
        ON(0), OFF(0x10);
        protected int _value;

        Power(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Only an input of 1 maps to ON; every other input maps to OFF.
         */
        static Power fromValue(int value) {
            return value == 1 ? Power.ON : Power.OFF;
        }
    }


    public SetENCommand(int p) {
        super(Channel.CHANNEL0, Register.SEL);
        // The value is stored without any range check or masking.
        _p = p;
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        writeInt(os, _p);
    }
}
