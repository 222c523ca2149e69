package top.melmevex.kangaroofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.APIHelper;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.activity.EditBirthAndSexActivity;
import top.melmevex.kangaroofit.ui.activity.EditHeightAndWeightActivity;
import top.melmevex.kangaroofit.ui.activity.EditInfoActivity;
import top.melmevex.kangaroofit.ui.activity.EditNameActivity;
import top.melmevex.kangaroofit.ui.activity.EditSignActivity;
import top.melmevex.kangaroofit.ui.activity.HomeActivity;
import top.melmevex.kangaroofit.ui.activity.ProfileActivity;
import top.melmevex.kangaroofit.ui.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile with its nickname and motto editors, the basic profile setup, the
 * one-value editor and the Mine tab, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
    }

    /** Runs ButterKnife's pending re-enable of clicks, which the next test's looper would not. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameAndMottoAreSavedOnTheServerAndShownOnTheProfile() throws Exception {
        User user = TestSupport.signedInUser();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // The editor is built from the intent the profile started, saves, and its OK result is
        // then fed back so the profile shows the new name.
        Intent edit = clickForResult(profile, R.id.user_name_edit, EditNameActivity.class);
        save(Robolectric.buildActivity(EditNameActivity.class, edit).setup().get(), "袋鼠小王");
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, null);

        edit = clickForResult(profile, R.id.user_motto_edit, EditSignActivity.class);
        save(Robolectric.buildActivity(EditSignActivity.class, edit).setup().get(), "每天进步一点");
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, null);

        assertEquals("袋鼠小王", text(profile, R.id.name));
        assertEquals("每天进步一点", text(profile, R.id.motto));
        // The login returns the server's copy, which confirms both values were stored, with the
        // motto held in features.
        User onServer = serverCopyOf(user);
        assertEquals("袋鼠小王", onServer.getNickName());
        assertEquals("每天进步一点", onServer.getFeatures());
    }

    @Test
    public void basicProfileIsSavedOnlyWithSexAndBirthdayThenHomeOpens() throws Exception {
        User user = TestSupport.signedInUser();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Confirm starts the height and weight step.
        profile.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditHeightAndWeightActivity.class.getName(), next.getComponent().getClassName());

        EditHeightAndWeightActivity heightAndWeight = Robolectric.buildActivity(EditHeightAndWeightActivity.class, next).setup().get();
        ((EditText) heightAndWeight.findViewById(R.id.user_height)).setText("175");
        ((EditText) heightAndWeight.findViewById(R.id.user_weight)).setText("68.5");
        heightAndWeight.findViewById(R.id.next_step).performClick();
        next = shadowOf(heightAndWeight).getNextStartedActivity();
        assertEquals(EditBirthAndSexActivity.class.getName(), next.getComponent().getClassName());

        EditBirthAndSexActivity birthAndSex = Robolectric.buildActivity(EditBirthAndSexActivity.class, next).setup().get();
        birthAndSex.findViewById(R.id.sex_female).performClick();
        birthAndSex.findViewById(R.id.finish_setup).performClick();
        // With only the sex picked, the step refuses with a toast.
        assertEquals("请填写性别和生日", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any work queued by the refused click time to run before the test
        // checks that no screen started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(birthAndSex).getNextStartedActivity());
        // The server still has the signed-in user's 170, so neither the height step nor the
        // refused finish saved 175.
        assertEquals("170", serverCopyOf(user).getHeight());

        birthAndSex.findViewById(R.id.label_birthday_textview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(1990, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-20", text(birthAndSex, R.id.label_birthday_textview));
        birthAndSex.findViewById(R.id.finish_setup).performClick();

        // Peeking waits for the started screen without consuming the intent that the next line
        // reads.
        TestSupport.idleUntil(() -> shadowOf(birthAndSex).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(birthAndSex).getNextStartedActivity().getComponent().getClassName());
        User onServer = serverCopyOf(user);
        assertEquals("175", onServer.getHeight());
        assertEquals("68.5", onServer.getWeight());
        // Female is stored as 女.
        assertEquals("女", onServer.getSex());
        assertEquals("1990-05-20", onServer.getBirthday());
        // The local user held by KanUserManager carries the new height too.
        assertEquals("175", KanUserManager.getInstance().getUser().getHeight());
    }

    @Test
    public void oneValueEditorReturnsTheTypedTextAndKeepsEmptyInputOpen() throws Exception {
        TestSupport.signedInUser();
        // Type 2 selects the height editor, with its title and number-only input checked below.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("type", 2);
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        TextView input = (TextView) editor.findViewById(R.id.valueInput);
        assertEquals("编辑身高", text(editor, R.id.title_text));
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());

        // Confirming with empty input does nothing, and the editor stays open.
        editor.findViewById(R.id.title_confirm).performClick();
        assertFalse(editor.isFinishing());

        input.setText("182");
        // The looper runs before the confirm so the typed text is accepted first.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.title_confirm).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("182", shadowOf(editor).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void mineTabShowsTheUserAndTheTotalsTheServerComputed() throws Exception {
        User user = TestSupport.signedInUser();
        // 12.25 + 7.5 = 19.75 kcal and 20 + 10.5 = 30.5 min over 2 records are the totals the tab
        // must show.
        training(user, "12.25", "20");
        training(user, "7.5", "10.5");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();

        // The totals arrive asynchronously, so once the count starts with "2/" they are on screen.
        TestSupport.idleUntil(() -> text(home, R.id.textViewTimes).startsWith("2/"));
        assertEquals("170", text(home, R.id.user_height));
        // 170 and 70 are the signed-in user's stored height and weight.
        assertEquals("70", text(home, R.id.user_weight));
        assertEquals("19.75/cal\n累计热量", text(home, R.id.textViewCalorie));
        assertEquals("30.5/min\n累计时间", text(home, R.id.textViewTime));
        assertEquals("2/次\n累计次数", text(home, R.id.textViewTimes));

        home.findViewById(R.id.mine_update).performClick();
        // The update entry answers with a toast saying the version is the latest.
        assertEquals(home.getString(R.string.latest_version_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.mine_about_us).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The tab's view goes while the totals are still on their way: they reach no view, where
        // the phone would stop the app on the failure.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.tab_mine).performClick();
        FragmentManager fragments = again.getSupportFragmentManager();
        // Pending transactions run first so the mine fragment exists and can be removed at once
        // with commitNow.
        fragments.executePendingTransactions();
        fragments.beginTransaction().remove(fragments.findFragmentByTag("mine")).commitNow();
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught failures on this thread are collected during 500 ms of polling, then the old
        // handler is restored, and the list must be empty.
        Thread.currentThread().setUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        long until = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertEquals("[]", failures.toString());
    }

    /**
     * Drains the looper first so a click still held back by ButterKnife is enabled again. It then
     * checks the class of the editor that was started and returns its intent.
     */
    private static Intent clickForResult(Activity activity, int id, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Types the value, idles so the confirm click is accepted, then polls until the editor
     * finishes and requires RESULT_OK.
     */
    private static void save(Activity editor, String value) {
        ((EditText) editor.findViewById(R.id.inputValue)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.title_confirm).performClick();
        TestSupport.idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in again with the user's phone number and the test password and returns the user the
     * server sends back.
     */
    private static User serverCopyOf(User user) {
        return new APIHelper().login(user.getTelNum(), TestSupport.PASSWORD).toBlocking().first().getUser();
    }

    private static void training(User user, String calories, String minutes) {
        Map<String, String> fields = new HashMap<>();
        fields.put("calories", calories);
        fields.put("period", minutes);
        assertEquals(0, RetrofitManager.kangrooService.createTrainingRecord(user.getId(), fields)
                .toBlocking().first().getStatus());
    }
}
