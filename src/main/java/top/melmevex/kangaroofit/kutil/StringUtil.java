/*
 * Treats null, the empty string and the text "null" as empty.
 */
package top.melmevex.kangaroofit.kutil;

public class StringUtil {
    public static Boolean isEmpty(String s) {
        if (s == null || s.equals("") || s.equals("null")) {
            return true;
        } else {
            return false;
        }
    }
}
