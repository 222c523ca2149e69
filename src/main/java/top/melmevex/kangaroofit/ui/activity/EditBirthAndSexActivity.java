/*
 * Collects the user's sex and birthday during profile setup, then submits the whole profile. It
 * works on the temporary user kept by KanUserManager, which EditHeightAndWeightActivity fills with
 * height and weight before starting this screen. afterCreate shows the temp user's current sex and
 * birthday, and onClickSetDate and setSex change them. nextStep then sends id, nickname, sex,
 * birthday, height and weight in one updateUserInfo call. On success the returned user replaces
 * the cached one and HomeActivity is started.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.kutil.StringUtil;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;

public class EditBirthAndSexActivity extends BaseActivity {

    @Bind(R.id.title_layout) ViewGroup titleLayout;
    @Bind(R.id.title_text) TextView titleTextView;
    @Bind(R.id.back) View backView;

    @Bind(R.id.label_sex_female) TextView label_sex_female;
    @Bind(R.id.label_sex_male) TextView label_sex_male;
    @Bind(R.id.label_birthday_textview) TextView label_birthday;

    @Bind(R.id.sex_male) ImageView sexMale;
    @Bind(R.id.sex_female) ImageView sexFemale;

    /**
     * Temp user from KanUserManager; sex and birthday are written into it, and nextStep reads
     * every submitted field from it.
     */
    User userTemp;

    /**
     * Text colour of the chosen sex label; setSex resets the other label to black.
     */
    int colorSelected = Color.parseColor("#01BAD4");
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_birth_and_sex;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        titleLayout.setBackgroundColor(Color.WHITE);
        titleTextView.setText(R.string.baisc_profile);
        titleTextView.setTextColor(Color.BLACK);

        // Must return a non-null user, because the lines below dereference it without a check.
        userTemp= KanUserManager.getInstance().getUserTemp();

        // A null sex leaves both labels at their layout colours; any non-null value other than the
        // male string selects female.
        if (userTemp.getSex()!=null) {
            if (userTemp.getSex().equals("男"))
                setSex(sexMale);
            else
                setSex(sexFemale);
        }
        // The literal string "null" is treated like a missing birthday, so the label keeps its
        // layout text.
        if (userTemp.getBirthday()!=null&&!userTemp.getBirthday().equals("null"))
            label_birthday.setText(userTemp.getBirthday());
    }


    public void onClickSetDate(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DatePicker picker = (DatePicker) LayoutInflater.from(this).inflate(R.layout.datepicker_item,null);

        builder.setView(picker)
                .setPositiveButton("ok", (dialog, which) -> {
                    // DatePicker months are zero-based, hence the +1: picking 5 March 1990 gives
                    // month index 2 and the string "1990-03-05".
                    String time= String.format("%4d-%02d-%02d",picker.getYear(),(picker.getMonth()+1),picker.getDayOfMonth());
                    userTemp.setBirthday(time);
                    label_birthday.setText(time);
                })
                .setNegativeButton("cancel", (dialog, which) -> {

                });
        // The cancel button does nothing, so userTemp and the label keep their previous values.
        builder.show();

    }

    /**
     * Chooses by the view's id, not its type, and a view with any other id changes nothing. When
     * afterCreate calls it to show a stored value, it also writes that same sex back into
     * userTemp.
     */
    public void setSex(View view){

        switch (view.getId()){
            case R.id.sex_female:
                label_sex_female.setTextColor(colorSelected);
                label_sex_male.setTextColor(Color.BLACK);
                userTemp.setSex("女");

                break;
            case R.id.sex_male:
                label_sex_male.setTextColor(colorSelected);
                label_sex_female.setTextColor(Color.BLACK);
                userTemp.setSex("男");
                break;
        }
    }

    public void nextStep(View view) {
        //点击确定，提交服务器保存，完成设置

        // Both sex and birthday must be non-empty, and a birthday of "null" counts as missing, before
        // anything is sent.
        if (userTemp.getSex()==null ||userTemp.getSex().length()<=0
                ||StringUtil.isEmpty(userTemp.getBirthday())) {
            Toast.makeText(this, "请填写性别和生日", Toast.LENGTH_SHORT).show();
            return;
        }

        // subscribeOn runs the request on a new thread, and observeOn delivers the response and
        // any error on the main thread, where the Toasts and the activity start have to run.
        RetrofitManager.kangrooService.updateUserInfo(userTemp.getId(),userTemp.getNickName()
                ,userTemp.getSex(),userTemp.getBirthday(),userTemp.getHeight(),userTemp.getWeight())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(userResponse -> {
                    // Status 0 is handled as success; any other status shows the server's message
                    // and leaves the screen open for another attempt.
                    if (userResponse.getStatus() == 0) {
                        Toast.makeText(EditBirthAndSexActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        KanUserManager.getInstance().setUser(userResponse.getUser());
                        baseStartActivity(HomeActivity.class);
                    } else {
                        Toast.makeText(EditBirthAndSexActivity.this, "失败:" + userResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // Errors from the request end up here; only a Toast is shown and nothing is
                    // retried.
                    Toast.makeText(EditBirthAndSexActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                });


    }
}
