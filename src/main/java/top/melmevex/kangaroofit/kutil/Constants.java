/*
 * Shared string keys and two request codes, 0 and 1.
 */
package top.melmevex.kangaroofit.kutil;

public class Constants {
    public final static String APPSP = "kangroofit";
    public final static String APPSP_SAFETY = "agree";
    public final static int REQUESTCODE_USER_PROFILE = 0x00;
    public final static int REQUESTCODE_SAFETY_NOTIFICATION = 0x01;
}
