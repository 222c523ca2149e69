/*
 * Severity codes that Log compares to choose each line's label and logcat call.
 */
package top.melmevex.kangaroofit.log;

public class LogLevel {
    public static final int ERROR = 1;
    public static final int EXCEPTION = 3;
    public static final int INFO = 4;
    public static final int DEBUG = 6;
}
