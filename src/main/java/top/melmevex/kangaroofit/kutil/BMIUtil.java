/*
 * Computes a body mass index and maps it to one of five category labels.
 */
package top.melmevex.kangaroofit.kutil;

public class BMIUtil {
    public static double getBMI(double height, double weight) {
        // With height in cm, the factor 10000 turns cm² into m²; for 170 and 70 the index is
        // 24.2214, rounded to 24.22.
        return Math.round(10000 * weight / (height * height) * 100.00) / 100.00;
    }

    public static String getBMICategory(double bmiValue) {
        String thin = "过轻";
        String normal = "正常";
        String littleFat = "过重";
        String fat = "肥胖";
        String tooFat = "非常肥胖";
        String category;
        // Lower bounds are exclusive, so exactly 24.0 falls in the normal band.
        if (bmiValue > 32) {
            category = tooFat;
        } else if (bmiValue > 28) {
            category = fat;
        } else if (bmiValue > 24) {
            category = littleFat;
        } else if (bmiValue > 18.5) {
            category = normal;
        } else {
            category = thin;
        }
        return category;
    }
}
