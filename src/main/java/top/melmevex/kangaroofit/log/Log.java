/*
 * Queues formatted log lines for one background thread that appends them to a file, and can mirror
 * each line to logcat. The level methods feed log(), which packs a line and routes it by the
 * CommConfig output flags. startLogService stores the path, name and size limit in CommConfig, and
 * initLog reads them when the writer starts. The writer rotates the file to a backup once it
 * reaches the limit. d() bypasses all of this and writes straight to logcat.
 */
package top.melmevex.kangaroofit.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import top.melmevex.kangaroofit.util.CommConfig;

public class Log {
    private static final String TAG = "zoneLog";
    public static boolean isDebug = true;

    /**
     * Rotation limit in whole megabytes; initLog replaces it with CommConfig.LOG_MAXSIZE.
     */
    public static int MAX_SIZE = 40;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    //buffer
    private static BlockingQueue<String> logQueue = new LinkedBlockingQueue<String>();

    private static PrintStream out_stream;
    private static Thread logThread = null;
    private static File logFile = null;
    private static FileInputStream input_stream = null;
    private static String bakLogName = ".bak";
    private static int maxLogQueueSize = 2000;

    public static int startLogService(String szLogPath, String szLogName, int nMaxSize) {
        debug("LogSystem", "setLogPath:: szLogPath:" + szLogPath + " szLogName:" + szLogName + " nMaxSize:" + nMaxSize);
        // These are set before startLogFile because initLog reads them; the debug line above is
        // only queued, and it reaches the file once the writer runs if file output is on.
        CommConfig.LOG_FILEPATH = szLogPath;
        CommConfig.LOG_NAME = szLogName;
        CommConfig.LOG_MAXSIZE = nMaxSize;
        startLogFile();
        return CommConfig.METHOD_SUCCESS;
    }

    /**
     * Also needs CommConfig.LOG_DEBUG on; a null tag or message is dropped.
     */
    public static void debug(final String tag, final String msg) {
        if (tag != null && msg != null) {
            if (CommConfig.LOG_DEBUG) {
                log(tag, msg, LogLevel.DEBUG);
            }
        }
    }

    public static void startLogFile() {
        // Only one writer runs at a time; logThread goes back to null when the loop ends, so a
        // later call can start another.
        if (logThread == null) {
            initLog();
            logThread = new Thread() {
                public void run() {
                    int count = 0;
                    while (CommConfig.LOG_OUTFILE) {
                        try {
                            // take() blocks, so clearing LOG_OUTFILE stops the loop only after the
                            // next line arrives, and the recheck then drops that line.
                            String logStr = logQueue.take();
                            if (CommConfig.LOG_OUTFILE) {
                                checkLogExists();
                                out_stream.print(logStr);
                                // With count starting at 0, the size is checked on the first line
                                // and on every 100th line after it.
                                if (count % 100 == 0) {
                                    checkLogSize();
                                }
                                count++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    logThread = null;
                }
            };
            logThread.start();
        }
    }

    private static void log(String tag, String message, int level) {
        try {
            String log = packLog(tag, message, level);
            if (CommConfig.LOG_OUTFILE) {
                try {
                    // When the queue holds maxLogQueueSize lines, the oldest is dropped to make
                    // room for the new one.
                    if (logQueue.size() == maxLogQueueSize) {
                        logQueue.poll();
                    }
                    logQueue.add(log);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (CommConfig.LOG_LOGCAT) {
                logcat_Android(tag, message, level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LOG_FILEPATH and LOG_NAME are joined with no separator, so the path must end with one. The
     * append stream autoflushes, and each packed line ends in \r\n, so every line reaches the file
     * as it is printed. input_stream is used only to measure the file's size.
     */
    private static void initLog() {
        try {
            MAX_SIZE = CommConfig.LOG_MAXSIZE;
            (new File(CommConfig.LOG_FILEPATH)).mkdirs();
            logFile = new File(CommConfig.LOG_FILEPATH + CommConfig.LOG_NAME);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            out_stream = new PrintStream(new FileOutputStream(logFile, true), true);
            input_stream = new FileInputStream(logFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void checkLogExists() {
        // Reopens the streams if the file was deleted from outside, so that writes go to a new
        // file at the same path.
        if (!logFile.exists()) {
            try {
                out_stream.close();
                input_stream.close();
                initLog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void checkLogSize() {
        try {
            // input_stream is never read, so available() gives the file's length; integer division
            // turns it into whole megabytes. With MAX_SIZE 40, a 39.9 MB file gives 39 and is
            // kept, while a 40.0 MB file rotates.
            int size = input_stream.available() / 1024 / 1024;
            if (size >= MAX_SIZE) {
                // The log is renamed to its own name plus .bak, and initLog then creates an empty
                // file at the old path.
                logFile.renameTo(new File(CommConfig.LOG_FILEPATH + CommConfig.LOG_NAME + bakLogName));
                logFile.delete();
                out_stream.close();
                input_stream.close();
                initLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String msg) {
        // Ignores CommConfig and the queue: the caller's file:line and then the message go to
        // logcat as two entries under TAG.
        if (isDebug) {
            StackTraceElement targetStackTraceElement = getTargetStackTraceElement();
            android.util.Log.d(TAG, "(" + targetStackTraceElement.getFileName() + ":" + targetStackTraceElement.getLineNumber() + ")");
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * 获取目标StackTraceElement
     */
    private static StackTraceElement getTargetStackTraceElement() {
        // find the target invoked method
        StackTraceElement targetStackTrace = null;
        // True while the walk is inside Log's own frames; the first frame after them is the caller
        // of d().
        boolean shouldTrace = false;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            boolean isLogMethod = stackTraceElement.getClassName().equals(Log.class.getName());
            if (shouldTrace && !isLogMethod) {
                targetStackTrace = stackTraceElement;
                break;
            }
            shouldTrace = isLogMethod;
        }
        return targetStackTrace;
    }

    // Synchronized: the one date format is not safe for threads logging at once.
    private static synchronized String packLog(String tag, String message, int level) {
        StringBuffer logsb = new StringBuffer();
        // Yields 'threadId: date time millis: LEVEL: tag:message\r\n'; an unknown level gets no
        // label.
        logsb.append(Thread.currentThread().getId()).append(": ");
        logsb.append(sdf.format(System.currentTimeMillis())).append(": ");
        if (level == LogLevel.DEBUG) {
            logsb.append("DEBUG: ");
        } else if (level == LogLevel.INFO) {
            logsb.append("INFO: ");
        } else if (level == LogLevel.EXCEPTION) {
            logsb.append("EXCEPTION: ");
        } else if (level == LogLevel.ERROR) {
            logsb.append("ERROR: ");
        }
        logsb.append(tag).append(":");
        logsb.append(message).append("\r\n");
        return logsb.toString();
    }

    private static void logcat_Android(String tag, String message, int level) {
        // Each level reaches one logcat call (DEBUG d, INFO i, EXCEPTION w, ERROR e); any other
        // code logs nothing.
        if (level == LogLevel.DEBUG) {
            android.util.Log.d(tag, message);
        }
        if (level == LogLevel.INFO) {
            android.util.Log.i(tag, message);
        } else if (level == LogLevel.EXCEPTION) {
            android.util.Log.w(tag, message);
        } else if (level == LogLevel.ERROR) {
            android.util.Log.e(tag, message);
        }
    }

    private static void log_Console(String log) {
        System.out.print(log);
    }

    public static void exception(final String tag, final Exception e) {
        // Logs the stack trace text from ExceptionPrinter at EXCEPTION level; a null tag or
        // exception is ignored.
        if (tag != null && e != null) {
            log(tag, ExceptionPrinter.getStackTraceOf(e), LogLevel.EXCEPTION);
        }
    }

    public static void throwable(final String tag, final Throwable e) {
        if (tag != null && e != null) {
            log(tag, ExceptionPrinter.getStackTraceOf(e), LogLevel.EXCEPTION);
        }
    }

    public static void error(final String tag, final String msg) {
        if (tag != null && msg != null) {
            log(tag, msg, LogLevel.ERROR);
        }
    }

    public static void info(final String s) {
        info(TAG, s);
    }

    public static void info(final String tag, final String msg) {
        if (tag != null && msg != null) {
            log(tag, msg, LogLevel.INFO);
        }
    }
}
