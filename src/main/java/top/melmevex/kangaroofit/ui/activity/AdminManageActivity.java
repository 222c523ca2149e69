/*
 * Admin screen for the locally stored account list, shown in a ListView through UserListAdapter.
 * The screen works directly on the list held by LocalData, so every add, edit and delete changes
 * that shared list in place. Each change is followed by notifyDataSetChanged to refresh the rows.
 * Nothing is written until onDestroy calls LocalData.writeData, so changes made here are only
 * persisted when the activity is destroyed. Row 0 is excluded from both editing and deleting.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.util.ArrayList;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.bean.User;
import top.melmevex.kangaroofit.db.DBUtil;
import top.melmevex.kangaroofit.db.LocalData;
import top.melmevex.kangaroofit.ui.adapter.UserListAdapter;

public class AdminManageActivity extends BaseActivity {

    @Bind(R.id.userListView)
    ListView listView;

    @Bind(R.id.title_confirm)
    TextView titleConfirmTextView;

    @Bind(R.id.title_text)
    TextView titleTextView;

    /**
     * Same object as LocalData.ul.userList, not a copy; the adapter holds the same reference, so
     * changes here are what it displays and what writeData saves.
     */
    ArrayList<User> users;

    UserListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_manage;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        titleTextView.setText(getResources().getString(R.string.title_activity_management));

        users = LocalData.ul.userList;

        adapter = new UserListAdapter(this, users);

        listView.setAdapter(adapter);

        // The position is captured when the dialog opens; removal on "yes" removes whatever is at
        // that index when the button is pressed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Row 0 gets no dialog, yet the long press is still consumed below.
                if (position != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                            android.R.style.Theme_Material_Light_Dialog_Alert);

                    builder.setTitle(
                            getString(R.string.delete_user_tips)
                                    + users.get(position).getUserName()
                                    + "?")
                            .setPositiveButton(R.string.tips_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    users.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton(R.string.tips_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // Returning true consumes the long press, so the item-click listener does not also
                // open the edit dialog.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (position != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                            android.R.style.Theme_Material_Light_Dialog_Alert);

                    // The edit and add dialogs both inflate the same user/password layout, and
                    // each dialog uses its own confirm button instead of AlertDialog's built-in
                    // buttons, so the dialog only closes when the code calls dismiss.
                    View dialog = LayoutInflater.from(view.getContext()).inflate(R.layout.user_pwd_layout, null);
                    final EditText userEdit = (EditText) dialog.findViewById(R.id.userEdit);
                    final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
                    Button confirm = (Button) dialog.findViewById(R.id.confirmButton);
                    builder.setTitle(R.string.tips_change_account).setView(dialog);

                    userEdit.setText(users.get(position).getUserName());
                    pwdEdit.setText(users.get(position).getPwd());
                    // The name field is prefilled and disabled, so in practice only the password
                    // changes; this is why no duplicate-name check is made when editing.
                    userEdit.setEnabled(false);
                    final AlertDialog addAlert = builder.create();
                    addAlert.show();

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String user = userEdit.getText().toString();
                            String pwd = pwdEdit.getText().toString();

                            // Empty input keeps the dialog open so the user can correct it.
                            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.tips_empty,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                // The User object is updated in place inside the shared list, so
                                // no list add or remove is needed.
                                User userObject = users.get(position);
                                userObject.setUserName(user);
                                userObject.setPwd(pwd);

                                adapter.notifyDataSetChanged();
                                Toast.makeText(getApplicationContext(),
                                        R.string.tips_ok,
                                        Toast.LENGTH_SHORT)
                                        .show();
                                addAlert.dismiss();
                            }

                        }
                    });

                }
            }
        });

        // The title bar's confirm text is reused as the add-user button.
        titleConfirmTextView.setVisibility(View.VISIBLE);
        titleConfirmTextView.setText(R.string.tips_user_add);

        titleConfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is refused only once the list already holds more than DBUtil.MAX_COUNT
                // entries: with a limit of 5, a list of 5 still lets a sixth user be added, and a
                // list of 6 is blocked.
                if (users.size() > DBUtil.MAX_COUNT) {
                    Toast.makeText(getApplicationContext(),
                            R.string.tips_user_count_limit,
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                            android.R.style.Theme_Material_Light_Dialog_Alert);

                    View dialog = LayoutInflater.from(view.getContext()).inflate(R.layout.user_pwd_layout, null);
                    final EditText userEdit = (EditText) dialog.findViewById(R.id.userEdit);
                    final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
                    Button confirm = (Button) dialog.findViewById(R.id.confirmButton);
                    builder.setTitle(R.string.tips_set_account).setView(dialog);

                    final AlertDialog addAlert = builder.create();
                    addAlert.show();

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String user = userEdit.getText().toString();
                            String pwd = pwdEdit.getText().toString();

                            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.tips_empty,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                // Duplicate check is an exact, case-sensitive equals on the name.
                                // A match shows a toast, closes the dialog and adds nothing. For
                                // example, "Ann" blocks another "Ann" but not "ann".
                                for (int i = 0; i < users.size(); i++) {
                                    if (users.get(i).getUserName().equals(user)) {
                                        Toast.makeText(getApplicationContext(),
                                                R.string.tips_user_exist,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                        addAlert.dismiss();
                                        return;
                                    }
                                }

                                // New users are appended at the end, so the protected first row
                                // stays at index 0.
                                User userObject = new User(user, pwd);
                                users.add(userObject);

                                adapter.notifyDataSetChanged();
                                Toast.makeText(getApplicationContext(),
                                        R.string.tips_user_add_ok,
                                        Toast.LENGTH_SHORT)
                                        .show();
                                addAlert.dismiss();
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Persists all changes made on this screen; until the activity is destroyed, edits exist only
     * in the in-memory list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalData.writeData();
    }
}
