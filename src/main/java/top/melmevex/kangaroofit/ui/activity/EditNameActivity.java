/*
 * Lets the user change their nickname and saves it to the server right away. afterCreate fills the
 * input with the cached user's nickname. confirmModify sends the new name through updateUserName;
 * when the server accepts it, the returned user is stored in KanUserManager, RESULT_OK is reported
 * and the screen closes. A rejected or failed request only shows a Toast and keeps the screen
 * open.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;

public class EditNameActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back) ImageView backView;
    @Bind(R.id.title_confirm)TextView confirmView;

    @Bind(R.id.title_layout) ViewGroup titleLayout;
    @Bind(R.id.title_bottom_line) View titleBottomLine;
    @Bind(R.id.inputValue) EditText inputValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
         titleTextView.setText(getResources().getString(R.string.edit_user_name));
        confirmView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleBottomLine.setVisibility(View.VISIBLE);

        // Expects a cached user, since getUser is dereferenced without a null check.
        inputValue.setText(KanUserManager.getInstance().getUser().getNickName());

    }

    @OnClick(R.id.back)
    public void myBack(){
        finish();
    }

    @OnClick(R.id.title_confirm)
    public void confirmModify(){

        //提交服务器更新数据
        String newName=inputValue.getText().toString();
        // Stays null if cloning fails, which skips the request below.
        User user = null;
        // An empty name is ignored without any message.
        if(newName.length()>0) {
            try {
                // The change is made on a clone, and the cached user is swapped for the server's
                // returned user only after success.
                user = (User)KanUserManager.getInstance().getUser().clone();
                user.setNickName(newName);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (user != null) {
                // Only the id and the new nickname are sent; no other fields are part of this
                // call.
                RetrofitManager.kangrooService.updateUserName(user.getId(), user.getNickName())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(userResponse -> {
                            if (userResponse.getStatus() == 0) {
                                Toast.makeText(EditNameActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                KanUserManager.getInstance().setUser(userResponse.getUser());
                                    // RESULT_OK carries no data; the caller can read the new name
                                    // from KanUserManager.
                                    setResult(RESULT_OK);
                                    finish();
                            } else {
                                Toast.makeText(EditNameActivity.this, "失败:" + userResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }, throwable -> {
                            // Request errors just show their text, and nothing is retried.
                            Toast.makeText(EditNameActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                        });


            }
        }
    }
}
