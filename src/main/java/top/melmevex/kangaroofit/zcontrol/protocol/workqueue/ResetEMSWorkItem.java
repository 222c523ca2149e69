/*
 * Queued item that sends a ResetEMSCommand via sendCommandToAll; nothing is sent while the device
 * is not connected.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.ResetEMSCommand;

public class ResetEMSWorkItem extends CommandWorkItem {

    public ResetEMSWorkItem(BleDevice d) {
        super(d);
    }

    @Override
    public void doWork() throws Exception {
        sendCommandToAll(new ResetEMSCommand());
    }

}
