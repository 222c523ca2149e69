/*
 * Maps each MODE constant to a ProgramMode preset, passing the arguments in the order frequency,
 * rise, intensity, period, waveform and work length; all six presets share rise 5 and intensity 1.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.WaveForm;

public class ProgramFactory {
    public enum MODE {
        XINFEI,ZENGQIANG,FANGSONG,SINEZQ,TRAPZQ,SYMTRAPZQ
    }
    public static ProgramMode createProgram(BleDevice device, MODE m){
        ProgramMode mode = null;
        // Every constant has a case, so any non-null m yields a non-null item, and a null m makes
        // the switch throw NullPointerException. This method sends nothing; ProgramMode's doWork
        // builds and sends the commands.
        switch (m){
            case XINFEI:
                mode = new ProgramMode(device,7,5,1,180, WaveForm.SQUARE,0);
                break;
            case ZENGQIANG:
                mode = new ProgramMode(device,85,5,1,180, WaveForm.SQUARE,8);
                break;
            case SINEZQ:
                mode = new ProgramMode(device,85,5,1,180, WaveForm.SINE,8);
                break;
            case FANGSONG:
                mode = new ProgramMode(device,100,5,1,80, WaveForm.SQUARE,2);
                break;
            case TRAPZQ:
                mode = new ProgramMode(device,85,5,1,180, WaveForm.TRAPEZOIDAL,9);
                break;
            case SYMTRAPZQ:
                mode = new ProgramMode(device,85,5,1,180, WaveForm.SYMTRAP,8);
                break;
        }
        return mode;
    }

}
