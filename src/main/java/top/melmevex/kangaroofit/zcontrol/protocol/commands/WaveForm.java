/*
 * Waveform codes 0–3. fromValue maps an int back to its constant; any other value, including
 * negative ones, falls back to SQUARE instead of failing.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

public enum WaveForm {
    SQUARE(0),          //方
    SINE(1),            //正弦
    TRAPEZOIDAL(2),     //梯形
    SYMTRAP(3);         //对称梯形

    /**
     * The code returned by getValue, matching the cases in fromValue.
     */
    protected int _value;

    WaveForm(int val) {
        this._value = val;
    }

    public int getValue() {
        return this._value;
    }

    public static WaveForm fromValue(int i) {
        WaveForm w;
        switch (i) {
            case 0:
                w = SQUARE;
                break;
            case 1:
                w = SINE;
                break;
            case 2:
                w = TRAPEZOIDAL;
                break;
            case 3:
                w = SYMTRAP;
                break;
            default:
                w = SQUARE;
                break;
        }
        return w;
    }
}
