/*
 * Reuses the edit-name layout with a new title and fills the field with the current motto from
 * KanUserManager. On confirm, a non-empty motto is sent to the server on a new thread and the
 * reply is handled on the main thread. Status 0 stores the returned user, sets RESULT_OK and
 * closes the screen. Any other status, or an error, shows a toast and keeps the screen open.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;

/**
 * Edits the motto and saves it to the server before closing, as EditNameActivity does the nickname.
 */
public class EditSignActivity extends BaseActivity {

    /**
     * Found with findViewById in afterCreate, not through ButterKnife, so it stays null until
     * afterCreate runs.
     */
    EditText inputValue;

    @Override
    protected int getLayoutId() {
        // Shares the nickname editor's layout; only the title set in afterCreate tells the two
        // screens apart.
        return R.layout.activity_edit_name;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        View backView = findViewById(R.id.back);
        View confirmView = findViewById(R.id.title_confirm);
        inputValue = (EditText) findViewById(R.id.inputValue);

        titleTextView.setText(getResources().getString(R.string.edit_user_motto));
        confirmView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        findViewById(R.id.title_bottom_line).setVisibility(View.VISIBLE);
        backView.setOnClickListener((v) -> finish());
        confirmView.setOnClickListener((v) -> confirmModify());

        // Needs a signed-in user: if getUser returned null, this line would throw and the screen
        // would not open.
        inputValue.setText(KanUserManager.getInstance().getUser().getFeatures());
    }

    private void confirmModify(){

        //提交服务器更新数据
        String newMotto=inputValue.getText().toString();
        // Read before the request so its id says whose motto changes.
        User user = KanUserManager.getInstance().getUser();
        // An empty motto does nothing: no request is sent, no message is shown, and the screen
        // stays open.
        if(newMotto.length()>0) {
            // The stored user is replaced only by the server's reply.
            RetrofitManager.kangrooService.updateUserMotto(user.getId(), newMotto)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(userResponse -> {
                        if (userResponse.getStatus() == 0) {
                            Toast.makeText(EditSignActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            // Stores the whole user from the reply, so the new motto and anything
                            // else the server changed are picked up. RESULT_OK tells the caller it
                            // can refresh.
                            KanUserManager.getInstance().setUser(userResponse.getUser());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(EditSignActivity.this, "失败:" + userResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        // Network and parse failures arrive here. The toast shows the throwable's
                        // class and message, and the screen stays open for another try.
                        Toast.makeText(EditSignActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                    });
        }
    }
}
