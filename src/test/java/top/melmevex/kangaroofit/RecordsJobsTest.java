package top.melmevex.kangaroofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import top.melmevex.kangaroofit.model.entity.TrainingItem;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.activity.AddWeightRecordActivity;
import top.melmevex.kangaroofit.ui.activity.CalorieListActivity;
import top.melmevex.kangaroofit.ui.activity.HomeActivity;
import top.melmevex.kangaroofit.ui.activity.TrainingDetailActivity;
import top.melmevex.kangaroofit.ui.activity.TrainingRecordsActivity;
import top.melmevex.kangaroofit.ui.activity.WeightListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weight and calorie histories from the Motion tab, and the training records
 * with their details, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * The object passed to KanUserManager.setUser, so the tests change the signed-in user's weight
     * and id through it.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        user = TestSupport.signedInUser();
    }

    @Test
    public void weightHistoryShowsBmiNewestFirstAndPagesAtTheEnd() throws Exception {
        // The user was registered at height 170 and weight 70, so the BMI is 70 / 1.7² = 24.22.
        WeightListActivity weights = openFromMotionTab(R.id.weight_history, WeightListActivity.class);
        assertEquals("70KG", text(weights, R.id.weight_tip));
        assertEquals("BMI 24.22|过重", text(weights, R.id.bmi_tip));

        addRecord(weights, "71.5");
        addRecord(weights, "69.8");
        ListView list = (ListView) weights.findViewById(R.id.weight_history_list);
        // Newest first: 69.8 was added after 71.5, so it takes row 0.
        assertEquals("69.8kg", rowText(list, 0));
        assertEquals("71.5kg", rowText(list, 1));

        // With the two records above this makes 33, values 60 to 90 plus the two, so one page of
        // 30 is not enough.
        for (int i = 0; i < 31; i++) {
            RetrofitManager.kangrooService.uploadWeightHistory(user.getId(), user.getTelNum(), "" + (60 + i), "10")
                    .toBlocking().first();
        }
        // A new activity loads from the first page again, showing 30 rows until the end is
        // reached.
        weights = Robolectric.buildActivity(WeightListActivity.class).setup().get();
        list = (ListView) weights.findViewById(R.id.weight_history_list);
        waitForCount(list, 30);
        scrollToEnd(list);
        waitForCount(list, 33);
        // The last page adds the remaining 3 rows, and the oldest record, 71.5, ends up last at
        // row 32.
        assertEquals("71.5kg", rowText(list, 32));
        // A further scroll finds no more records, which shows the toast.
        scrollToEnd(list);
        TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        // A next page answered with an error and no list, as for an account the server no longer
        // knows, ends the paging too.
        weights = Robolectric.buildActivity(WeightListActivity.class).setup().get();
        ListView again = (ListView) weights.findViewById(R.id.weight_history_list);
        waitForCount(again, 30);
        Field id = User.class.getDeclaredField("id");
        id.setAccessible(true);
        id.set(user, "gone");
        // Clears the toast from the earlier scroll, so only a toast from this next-page request
        // can end the wait.
        ShadowToast.reset();
        scrollToEnd(again);
        TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weightHistoryOpensForAUserWithoutAWeight() {
        // An empty weight must still let the screen open, with an empty tip.
        user.setWeight("");
        WeightListActivity weights = Robolectric.buildActivity(WeightListActivity.class).setup().get();
        assertEquals("", text(weights, R.id.weight_tip));
    }

    @Test
    public void calorieHistoryShowsLatestAndTotal() {
        Map<String, String> training = new HashMap<>();
        // The total is shown with two decimals, so 123.456 becomes 123.46 in the tip below.
        training.put("calories", "123.456");
        RetrofitManager.kangrooService.createTrainingRecord(user.getId(), training).toBlocking().first();

        CalorieListActivity calories = openFromMotionTab(R.id.calorieList, CalorieListActivity.class);
        // The total arrives from the server after the screen opens, so the tip is empty until
        // then.
        TestSupport.idleUntil(() -> text(calories, R.id.calorie_tip).length() > 0);
        assertEquals("总消耗123.46k/cal", text(calories, R.id.calorie_tip));

        addRecord(calories, "200");
        addRecord(calories, "350");
        // The calorie screen uses the same list id as the weight screen.
        ListView list = (ListView) calories.findViewById(R.id.weight_history_list);
        assertEquals("350K/cal", text(calories, R.id.latestRecord));
        assertEquals("350K/cal", rowText(list, 0));
        assertEquals("200K/cal", rowText(list, 1));
    }

    @Test
    public void trainingRecordsShowTotalsAndOpenDetailsWithScore() {
        // Totals below: 30.25 + 85.5 = 115.75 kcal, 4.5 + 12 = 16.5 min, 2 sessions; the later
        // ZENGQIANG record is row 0.
        createTraining("XINFEI", "4.5", "30.25", "5");
        createTraining("ZENGQIANG", "12", "85.5", "30");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        // The button under the mine tab is only found after the tab's content is in place, so it
        // is polled for.
        TestSupport.idleUntil(() -> home.findViewById(R.id.goToData) != null);
        home.findViewById(R.id.goToData).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainingRecordsActivity.class.getName(), opened.getComponent().getClassName());
        TrainingRecordsActivity records = Robolectric.buildActivity(TrainingRecordsActivity.class, opened).setup().get();
        ListView list = (ListView) records.findViewById(R.id.training_history_list);
        waitForCount(list, 2);
        TestSupport.idleUntil(() -> text(records, R.id.textViewTimes).length() > 0);
        assertEquals("115.75/kcal", text(records, R.id.textViewCalorie));
        assertEquals("16.5/min", text(records, R.id.textViewTime));
        assertEquals("2/次", text(records, R.id.textViewTimes));
        assertEquals("增强模式", rowText(list, 0, R.id.record_mode));
        assertEquals("12.0min/85.50kcal", rowText(list, 0, R.id.record_data));

        // Row 0 is the 12 min session with every body value at 30, which the detail screen scores
        // 92.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        opened = shadowOf(records).getNextStartedActivity();
        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class, opened).setup().get();
        assertEquals("92", text(detail, R.id.detail_mark));
        assertEquals("增强模式", text(detail, R.id.detail_mode));
        assertEquals("12.0min", text(detail, R.id.detail_period));
        assertEquals("30", text(detail, R.id.value_leg));
    }

    @Test
    public void markCountsTimeAndAverageIntensity() {
        // Built without an Intent only to call getMark.
        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class).setup().get();
        // Worked marks: 5 min at 10 gives 75, 5.5 min at 11 gives 85, 25 min at 51 gives 100.
        assertEquals(75, detail.getMark(training(5, 10)));
        assertEquals(85, detail.getMark(training(5.5, 11)));
        assertEquals(100, detail.getMark(training(25, 51)));
    }

    private <T extends Activity> T openFromMotionTab(int entry, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen shows the weight the user was registered with.
        assertEquals("70kg", text(home, R.id.weight_value));
        home.findViewById(entry).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, opened).setup().get();
        // The screen is returned only after its first refresh has finished, so callers see the
        // first page loaded.
        TestSupport.idleUntil(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
        return activity;
    }

    /** Taps the record button, enters the value in AddWeightRecordActivity and hands its result back. */
    private void addRecord(Activity list, String value) {
        ListView listView = (ListView) list.findViewById(R.id.weight_history_list);
        // The row count before the add, so the wait below knows when the new record has landed.
        int before = listView.getAdapter().getCount();
        list.findViewById(R.id.record).performClick();
        // Robolectric starts no activity by itself: the Intent is taken from the list screen and
        // used to build the add screen.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddWeightRecordActivity add = Robolectric.buildActivity(AddWeightRecordActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.weightValueEdit)).setText(value);
        add.findViewById(R.id.addConfirm).performClick();
        TestSupport.idleUntil(add::isFinishing);
        // The result is delivered back to the list screen by hand, which is what makes it reload
        // or add the record.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitForCount(listView, before + 1);
    }

    /** Flings the list to its last row and lets the scroll run to its end. */
    private static void scrollToEnd(ListView list) {
        // Aims at the last row; reaching the end of the list is what asks for the next page.
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        // Moves Robolectric's clock on by five seconds, since the smooth scroll is animated and
        // the clock does not move by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void createTraining(String mode, String period, String calories, String intensity) {
        Map<String, String> fields = new HashMap<>();
        fields.put("training_mode", mode);
        fields.put("period", period);
        fields.put("calories", calories);
        // All eight body parts get the same intensity.
        for (String part : new String[]{"arm", "chest", "ab", "shoulder", "back", "waist", "hip", "leg"}) {
            fields.put("body_value_" + part, intensity);
        }
        RetrofitManager.kangrooService.createTrainingRecord(user.getId(), fields).toBlocking().first();
    }

    private static TrainingItem training(double period, int intensity) {
        TrainingItem item = new TrainingItem();
        item.setPeriod(period);
        // Puts eight times the intensity into the arm value alone, the same sum as eight parts
        // each at that intensity.
        item.setBody_value_arm(intensity * 8);
        return item;
    }

    private static void waitForCount(ListView list, int count) {
        // Polled, not asserted, because the adapter fills only after a network answer.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == count);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position) {
        return rowText(list, position, R.id.record_value);
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a new row view for the position, with no view to reuse, and reads the TextView
        // with the given id from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
