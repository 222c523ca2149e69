/*
 * Renders a throwable's full printStackTrace output, causes included, as one String by printing
 * into an in-memory StringWriter.
 */
package top.melmevex.kangaroofit.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionPrinter {
    public static String getStackTraceOf(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
