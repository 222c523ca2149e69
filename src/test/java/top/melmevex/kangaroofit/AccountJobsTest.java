/*
 * Drives the login, sign-up and reset-password screens with Robolectric and compares what they
 * show with direct calls to the same server API. Replies come back asynchronously, so each test
 * runs the main looper until something visible happens before it asserts. That can be a toast, a
 * finishing activity or a disabled button. Helpers type into fields, click and let the looper run,
 * and fetch the captcha from the service the way a user would read it.
 */
package top.melmevex.kangaroofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.APIHelper;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.activity.HomeActivity;
import top.melmevex.kangaroofit.ui.activity.LoginActivity;
import top.melmevex.kangaroofit.ui.activity.ResetPwdActivity;
import top.melmevex.kangaroofit.ui.activity.SignUpActivity;
import top.melmevex.kangaroofit.ui.fragment.MineFragment;
import top.melmevex.kangaroofit.ui.fragment.MotionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, sign up and reset the password through the screens, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test. The tests then call the server themselves through APIHelper and
        // RetrofitManager to get the values they expect.
        TestSupport.useServer();
    }

    @Test
    public void loginWithTheRightPasswordOpensHomeAndAWrongOneShowsTheServersMessage() throws Exception {
        String phone = TestSupport.signedInUser().getTelNum();
        // Clears the signed-in user, so the null check below shows that a refused login stores
        // nothing.
        KanUserManager.getInstance().setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.mobile, phone);
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login_button).performClick();
        // The reply arrives from another thread, so a single idle is not enough; the looper runs
        // until a toast exists.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The expected text is whatever the server answers for the same wrong password, so the
        // test does not fix the message.
        assertEquals(new APIHelper().login(phone, "wrong").toBlocking().first().getMsg(), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(KanUserManager.getInstance().getUser());

        Intent home = logIn(login, phone, TestSupport.PASSWORD);
        assertEquals(phone, KanUserManager.getInstance().getUser().getTelNum());
        // Builds home from the intent login started, because Robolectric records started
        // activities instead of launching them.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // A fresh start shows tab 0, so the container holds the motion fragment.
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof MotionFragment);
        homeActivity.findViewById(R.id.tab_mine).performClick();
        // The tab's fragment transaction is not run at once; idling runs it before the lookups by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
        // Switching tabs hides the motion fragment but keeps it added.
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentByTag("motion").isHidden());
    }

    @Test
    public void signUpCountsDownAfterSendingTheCaptchaAndRegistersWithIt() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // An empty form is refused on the screen with the input-check toast, before any request is
        // sent.
        click(signUp, R.id.sign_up_button);
        assertEquals("请检查输入信息", ShadowToast.getTextOfLatestToast());

        String phone = TestSupport.newPhone();
        type(signUp, R.id.mobile, phone);
        Button send = (Button) signUp.findViewById(R.id.send_captcha);
        click(signUp, R.id.send_captcha);
        // The button is disabled only once the captcha request has answered and the countdown has
        // begun.
        TestSupport.idleUntil(() -> !send.isEnabled());
        assertEquals("30s", send.getText().toString());
        // Moving the main looper's clock forward one second takes the countdown from 30s to 29s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29s", send.getText().toString());

        type(signUp, R.id.captcha, captchaFor(phone));
        type(signUp, R.id.password, "pw123");
        click(signUp, R.id.sign_up_button);
        // The screen finishes only on success. The server login that follows confirms the account
        // exists with this password.
        TestSupport.idleUntil(signUp::isFinishing);
        assertEquals(0, new APIHelper().login(phone, "pw123").toBlocking().first().getStatus());
    }

    @Test
    public void signUpWithAWrongCaptchaShowsTheServersMessageAndStays() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        String code = captchaFor(phone);
        type(signUp, R.id.mobile, phone);
        // Types a code that is sure to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(signUp, R.id.captcha, code.equals("000000") ? "111111" : "000000");
        type(signUp, R.id.password, "pw123");
        click(signUp, R.id.sign_up_button);
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void resetPasswordWithACaptchaThenLogInWithTheNewOne() throws Exception {
        User user = TestSupport.signedInUser();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.mobile, user.getTelNum());
        type(reset, R.id.captcha, captchaFor(user.getTelNum()));
        type(reset, R.id.password, "newpw1");
        // A repeat that differs is refused on the screen.
        type(reset, R.id.password_repeat, "newpw2");
        click(reset, R.id.reset_pwd_button);
        assertEquals("请检查输入信息", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.password_repeat, "newpw1");
        click(reset, R.id.reset_pwd_button);
        TestSupport.idleUntil(reset::isFinishing);

        // Clearing the user first shows that the id checked below comes from this new login.
        KanUserManager.getInstance().setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user.getTelNum(), "newpw1");
        assertEquals(user.getId(), KanUserManager.getInstance().getUser().getId());
    }

    /** Logs in on the screen and returns the intent it started, which must open HomeActivity. */
    private static Intent logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.mobile, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_button).performClick();
        // Login finishes only after the server accepts, so this waits for the whole round trip.
        TestSupport.idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The code the server sends to the phone, as the user would read it from the message. */
    private static String captchaFor(String phone) throws Exception {
        // Reads the vfCode field from the raw JSON body of the captcha call.
        return new JSONObject(RetrofitManager.kangrooService.getCaptchaRx(phone)
                .toBlocking().first().string()).getString("vfCode");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run so ButterKnife's click debouncing lets the next click in. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
