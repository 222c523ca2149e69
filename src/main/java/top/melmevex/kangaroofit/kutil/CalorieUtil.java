/*
 * Estimates calories from body size, a parameter average, a mode's base value from ControlConfig
 * and an interval.
 */
package top.melmevex.kangaroofit.kutil;

import top.melmevex.kangaroofit.zcontrol.ControlConfig;

public class CalorieUtil {
    public final static double baseHeight = 170;
    public final static double baseWeight = 70;

    public static double calculateVelocity(double height, double weight, int averageParaValue, int base) {
        double v_height = 3 * ((height - baseHeight) / 10);
        double v_weight = 4 * ((weight - baseWeight) / 10);
        // Integer division floors first: 35 gives 3, so 20 is added; any value below 20 adds 0.
        int v_paraValue = 10 * (averageParaValue / 10 - 1);
        if (v_paraValue <= 0) {
            v_paraValue = 0;
        }
        // For example, with base 1200, height 180, weight 80 and value 35: (1200+3+4+20)/1200 =
        // 1.0225, rounded to 1.02.
        double v = (base + v_height + v_weight + v_paraValue) / 1200;


        return Math.round(100 * v) / 100.00;
    }

    public static double calculateCalorie(double height, double weight, int averageParaValue, int mode, int interval) {
        int base = ControlConfig.baseMap.get(mode);
        double v = calculateVelocity(height, weight, averageParaValue, base);
        // Uses the already rounded rate, so 1.02 over an interval of 60 gives 61.2.
        double cal = v * interval;
        return Math.round(100 * cal) / 100.00;
    }
}
