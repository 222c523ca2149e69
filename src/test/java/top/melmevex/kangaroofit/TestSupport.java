package top.melmevex.kangaroofit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fitnessserver.FitnessServer;

import java.io.IOException;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.APIHelper;
import top.melmevex.kangaroofit.network.RetrofitManager;

/**
 * Shared by the tests: the server stand-in, waiting for network answers, and a signed-in user.
 */
public class TestSupport {
    /**
     * Every user registered by signedInUser has this password.
     */
    public static final String PASSWORD = "secret1";

    /**
     * Starts the server stand-in once per JVM and points the app at it through the
     * kangaroofit.baseUrl setting, unless that is set already. Call it before the app first uses
     * the network (RetrofitManager reads the setting once).
     */
    public static void useServer() throws IOException {
        // The property also marks that setup has run. A value set from outside means no local
        // server is started.
        if (System.getProperty("kangaroofit.baseUrl") == null) {
            // Port 0 lets the server take a free port, which is read back with getPort.
            FitnessServer server = FitnessServer.start(0);
            // The base URL ends in "/", as Retrofit requires of a base URL.
            System.setProperty("kangaroofit.baseUrl", "http://127.0.0.1:" + server.getPort() + "/ems_manage/");
        }
    }

    /**
     * Runs the main looper until the condition holds, for about ten seconds at most: network
     * answers arrive on other threads and are handed to the main looper. Robolectric's clock does
     * not move by itself, so this counts real sleeps instead of reading the time.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 1000 rounds with a 10 ms sleep each make about ten seconds, plus the time spent idling.
        for (int i = 0; i < 1000; i++) {
            // Idling comes first, so a condition met by tasks already queued returns without any
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** A new phone number, so tests sharing the server do not meet each other's users. */
    public static String newPhone() {
        // "139" plus eight zero-padded digits gives an 11-digit number.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /**
     * Registers a new user (height 170, weight 70) through the app's KangrooService, logs it in
     * and keeps it in KanUserManager, as a login does.
     */
    public static User signedInUser() throws Exception {
        useServer();
        String phone = newPhone();
        // The server's captcha answer carries the code in vfCode, and it is used as is.
        String captcha = new JSONObject(RetrofitManager.kangrooService.getCaptchaRx(phone)
                .toBlocking().first().string()).getString("vfCode");
        RetrofitManager.kangrooService.register(phone, PASSWORD, captcha, "170", "70").toBlocking().first();
        User user = new APIHelper().login(phone, PASSWORD).toBlocking().first().getUser();
        // Stored as a login would store it, so screens opened later see a signed-in user.
        KanUserManager.getInstance().setUser(user);
        return user;
    }
}
