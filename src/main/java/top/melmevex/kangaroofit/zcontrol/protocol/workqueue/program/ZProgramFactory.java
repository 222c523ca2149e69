/*
 * Builds ZProgramMode items either from a fixed MODE preset or from a ControlConfig.ModeConfig.
 * Every path passes the same step value 0x01010101, a period of 0 and both width step values as 0.
 * The presets use intensity 1, and the config path uses 0.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.ControlConfig;

public class ZProgramFactory {
    public enum MODE {
        XINFEI,ZENGQIANG,FANGSONG,SINEZQ,TRAPZQ,SYMTRAPZQ
    }
    public static ZProgramMode createProgram(BleDevice device, MODE m){
        ZProgramMode mode = null;
        // The last eight ints are T1 to T4 and then the four step values. For example, TRAPZQ
        // gives times of 3000, 2000, 3000 and 2000 with intensity steps of 1, while XINFEI sets
        // only T2, to 1000, with all steps at 0.
        switch (m){
            case XINFEI:
                mode = new ZProgramMode(device,7,0x01010101,1,360,0,0,1000,0,0,0,0,0,0);
                break;
            case ZENGQIANG:
                mode = new ZProgramMode(device,85,0x01010101,1,360,0,0,4000,0,4000,0,0,0,0);
                break;
            case SINEZQ:
                mode = new ZProgramMode(device,85,0x01010101,1,360,0,4000,1000,4000,1000,1,0,1,0);
                break;
            case FANGSONG:
                mode = new ZProgramMode(device,100,0x01010101,1,160,0,0,1000,0,1000,0,0,0,0);
                break;
            case TRAPZQ:
                mode = new ZProgramMode(device,85,0x01010101,1,360,0,3000,2000,3000,2000,1,0,1,0);
                break;
            case SYMTRAPZQ:
                mode = new ZProgramMode(device,85,0x01010101,1,360,0,400,4000,400,4000,1,0,1,0);
                break;
        }
        return mode;
    }
    /**
     * pulsePose and pulseNege are multiplied by 100 to give T1 and T3, and pulseTime and
     * pulsePause are multiplied by 1000 to give T2 and T4. For example, 30, 2, 30 and 2 become
     * 3000, 2000, 3000 and 2000, the TRAPZQ timing. The products are int and wrap past
     * Integer.MAX_VALUE, and a null modeConfig throws NullPointerException.
     */
    public static ZProgramMode createProgram(BleDevice device, ControlConfig.ModeConfig modeConfig){
//        frequency/pulsewidth/pulsepose/pulseTime/pulseNege/pulsePause
        return new ZProgramMode(device,modeConfig.frequency,0x01010101,0,modeConfig.pulseWidth,0,modeConfig.pulsePose*100,modeConfig.pulseTime*1000,modeConfig.pulseNege*100,modeConfig.pulsePause*1000,1,0,1,0);
    }

}
