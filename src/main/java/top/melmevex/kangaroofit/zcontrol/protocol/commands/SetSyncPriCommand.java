/*
 * Sync-period command on CHANNEL0 and the SYNC register.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

import java.io.IOException;
import java.nio.ByteBuffer;

//设置同步触发周期
public class SetSyncPriCommand extends Command {
    protected int _priDeciUs;

    public SetSyncPriCommand(int priDeciUs) {
        super(Channel.CHANNEL0, Register.SYNC);
        // The argument is multiplied by 10,000,000 to give 0.1 µs units; for example, 1 becomes
        // 10,000,000. Any value above 360 is sent as 0.
        if (priDeciUs <= 360)
            this._priDeciUs = priDeciUs * 1000 * 1000 * 10; //换算成0.1微秒单位
        else
            this._priDeciUs = 0;
    }

    @Override
    protected void serialize(ByteBuffer os) throws IOException {
        this.writeInt(os, this._priDeciUs);
    }
}
