/*
 * Logs in as the local admin and drives the account list screen: adding an account, changing a
 * password, deleting, resetting a use count, and refusing empty, duplicate and over-limit names.
 * Before each test the accounts are read from a file under the test's external storage. The
 * screen's list mirrors LocalData.ul, and destroying the screen writes the list back, which the
 * first test confirms by dropping ul and reading the file again. Helpers fill and confirm the add
 * dialog, lay out list rows and read their text views.
 */
package top.melmevex.kangaroofit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import top.melmevex.kangaroofit.bean.User;
import top.melmevex.kangaroofit.db.LocalData;
import top.melmevex.kangaroofit.ui.activity.AdminManageActivity;
import top.melmevex.kangaroofit.ui.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local admin's account management, kept in the local file.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAccountsTest {

    @Before
    public void setUp() {
        // The file path is fixed when LocalData is first loaded; point it at this test's storage,
        // so every test starts from the app's first-run accounts.
        LocalData.filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kangaroofit.o";
        // The first test expects this read to give admin, user1 and user2.
        LocalData.readData();
    }

    @Test
    public void adminManagesTheLocalAccountsAndLeavingWritesTheFile() {
        ActivityController<AdminManageActivity> controller = adminLogin();
        ListView list = (ListView) controller.get().findViewById(R.id.userListView);
        assertEquals("[admin, user1, user2]", names(list));

        addUser(controller.get(), "user3", "pwd3");
        assertEquals(controller.get().getString(R.string.tips_user_add_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("[admin, user1, user2, user3]", names(list));

        // Tapping a row opens that account's password dialog, and the new password then shows in
        // the row's pwd field.
        list.performItemClick(row(list, 1), 1, 1);
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.pwdEdit)).setText("newpwd");
        change.findViewById(R.id.confirmButton).performClick();
        assertEquals("newpwd", rowText(list, 1, R.id.pwd));

        // A long press asks for confirmation, and the positive button deletes user2. The idle runs
        // the work the button queued before the names are read.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[admin, user1, user3]", names(list));

        // The use count is set directly on the model, so only the row's reset button can bring it
        // back to 0, in both the model and the row.
        LocalData.ul.userList.get(1).setTimes(3);
        row(list, 1).findViewById(R.id.reset).performClick();
        assertEquals(0, LocalData.ul.userList.get(1).getTimes());
        assertEquals("0", rowText(list, 1, R.id.times));

        controller.pause().stop().destroy();
        // Clearing ul before reading again means the three accounts and the new password checked
        // below come from the file written on destroy.
        LocalData.ul = null;
        LocalData.readData();
        assertEquals(3, LocalData.ul.userList.size());
        assertEquals("user3", LocalData.ul.userList.get(2).getUserName());
        assertEquals("newpwd", LocalData.ul.userList.get(1).getPwd());
    }

    @Test
    public void emptyDuplicateAndOverLimitAccountsAreRefused() {
        AdminManageActivity admin = adminLogin().get();
        ListView list = (ListView) admin.findViewById(R.id.userListView);

        // An empty name is refused with tips_empty and a taken name with tips_user_exist. Neither
        // is added, so the count stays at 3.
        addUser(admin, "", "pwd");
        assertEquals(admin.getString(R.string.tips_empty), ShadowToast.getTextOfLatestToast());
        addUser(admin, "user1", "pwd");
        assertEquals(admin.getString(R.string.tips_user_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());

        // user3 to user11 add nine accounts, and 3 + 9 = 12 reaches the limit. The add button then
        // shows only a toast and opens no dialog, so the latest dialog is still the one from
        // before.
        for (int i = 3; i < 12; i++) {
            addUser(admin, "user" + i, "pwd");
        }
        assertEquals(12, list.getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        admin.findViewById(R.id.title_confirm).performClick();
        assertEquals(admin.getString(R.string.tips_user_count_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Types the admin name and password on the login screen, checks that the admin screen is
     * started, and builds that screen from the same intent.
     */
    private static ActivityController<AdminManageActivity> adminLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("admin");
        ((EditText) login.findViewById(R.id.password)).setText("kangroofit");
        login.findViewById(R.id.login_button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AdminManageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdminManageActivity.class, next).setup();
    }

    /**
     * Opens the add dialog from the title's confirm button, fills both fields and confirms. It
     * then runs the main looper so toasts and list changes are in place before the caller checks
     * them.
     */
    private static void addUser(AdminManageActivity admin, String name, String pwd) {
        admin.findViewById(R.id.title_confirm).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.userEdit)).setText(name);
        ((EditText) add.findViewById(R.id.pwdEdit)).setText(pwd);
        add.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * populateItems lays out the adapter's rows so getChildAt can return them. The position is
     * used as a child index, which holds while every row is laid out starting from 0.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Collects each row's user text into a list whose printed form, such as "[admin, user1]", is
     * compared as one string.
     */
    private static String names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(rowText(list, i, R.id.user));
        }
        return names.toString();
    }
}
