/*
 * Writes lines through the app's Log, then waits for them in the log file named by CommConfig,
 * including the roll-over to a .bak file once the size limit is passed.
 */
package top.melmevex.kangaroofit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.melmevex.kangaroofit.log.Log;
import top.melmevex.kangaroofit.util.CommConfig;

/** The log file that the application's start opens. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {
    /**
     * Returns an empty string while the file is missing or unreadable, so the polling simply tries
     * again.
     */
    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void messageReachesTheLogFileInTheConfiguredFolder() {
        File file = new File(CommConfig.LOG_FILEPATH + CommConfig.LOG_NAME);
        Log.info("LogTest", "training started");
        // Without a tag the message goes under the log's own tag.
        Log.info("training paused");
        // Each line holds the level, the tag and the message, as in "INFO: LogTest:training
        // started".
        TestSupport.idleUntil(() -> read(file).contains("INFO: LogTest:training started")
                && read(file).contains("INFO: zoneLog:training paused"));
    }

    @Test
    public void fileRollsOverAtTheSizeLimit() {
        File backup = new File(CommConfig.LOG_FILEPATH + CommConfig.LOG_NAME + ".bak");
        // With a limit of 0, the check at the hundredth message rolls the file over: the lines so
        // far go to the .bak file and a new log file appears.
        Log.MAX_SIZE = 0;
        // The size is checked once every hundred messages.
        for (int i = 0; i < 100; i++) {
            Log.error("LogTest", "line " + i);
        }
        File file = new File(CommConfig.LOG_FILEPATH + CommConfig.LOG_NAME);
        TestSupport.idleUntil(() -> read(backup).contains("ERROR: LogTest:line") && file.exists());
    }
}
