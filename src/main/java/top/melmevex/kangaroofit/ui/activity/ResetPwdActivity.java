/*
 * Resets an account password using a captcha sent to a mobile number. sendCaptcha requests a code
 * from the server and, on success, starts a countdown that disables the send button. resetPwd
 * checks the form, submits mobile, new password and captcha, and closes the screen when the server
 * reports status 0. Both requests run on a new thread and deliver results on the main thread,
 * where each server message is shown as a toast; the countdown keeps its state in the send
 * button's tag.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.entity.UserResponse;
import top.melmevex.kangaroofit.network.RetrofitManager;

public class ResetPwdActivity extends BaseActivity {

    @Bind(R.id.title_layout)
    ViewGroup titleLayout;
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.mobile)
    EditText mobileEditText;
    @Bind(R.id.captcha)
    EditText captchaEditText;
    @Bind(R.id.password)
    EditText passwordEditText;
    @Bind(R.id.password_repeat)
    EditText passwordRepeatEditText;
    @Bind(R.id.send_captcha)
    Button sendCaptchaButton;

    private String  captchaString;

    Gson gson = new Gson();

    /**
     * Each run is one tick of the countdown, with the remaining seconds kept in the button's tag.
     * The first run sees no tag, so count starts at 30 and the label shows 30s. Each later run
     * subtracts one and reposts itself after 1000 ms, so the label counts from 30s down to 1s.
     * When the count reaches 0, the button is re-enabled, the tag is cleared and the normal label
     * is restored, about 30 seconds after the first run.
     */
    Runnable countDownRunnable = new Runnable(){
        @Override
        public void run() {
            sendCaptchaButton.setEnabled(false);
            int count = 30;
            if(sendCaptchaButton.getTag() != null){
                count = (Integer)sendCaptchaButton.getTag() -1;
            }
            if(count > 0){
                sendCaptchaButton.setTag(count);
                sendCaptchaButton.setText(count+"s");
                sendCaptchaButton.postDelayed(this,1000);
            }else{
                sendCaptchaButton.setEnabled(true);
                sendCaptchaButton.setTag(null);
                sendCaptchaButton.setText(getString(R.string.captcha_send));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText(getResources().getText(R.string.user_forget_pwd));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener((v) -> finish());
        // INVISIBLE hides the title bar but, unlike GONE, keeps the space it takes in the layout.
        titleLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // post结束后要记得removeCallback，Handler不会自动
        sendCaptchaButton.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @OnClick(R.id.send_captcha)
    public void sendCaptcha(){
        String mobile = mobileEditText.getText().toString();
        // A number of eight characters or fewer is ignored without any feedback.
        if(mobile.length() > 8) {
            RetrofitManager.kangrooService.getCaptchaRx(mobile)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ResponseBody responseBody) -> {
                        // The body is parsed as a JSON object with msg, status and vfCode keys. A
                        // read or parse failure, or a missing key, is printed and swallowed, so no
                        // countdown starts.
                        try {
                            String content  = responseBody.string();
                            JSONObject jsonObject = new JSONObject(content);
                            Toast.makeText(getApplicationContext(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            // Status 0 means success here; the returned code is kept and the
                            // countdown is posted to the button's message queue.
                            if(jsonObject.getInt("status") == 0){
                                captchaString = jsonObject.getString("vfCode");
                                sendCaptchaButton.post(countDownRunnable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },throwable -> Toast.makeText(getApplicationContext(),throwable.toString(),Toast.LENGTH_SHORT).show());
        }
    }

    @OnClick(R.id.reset_pwd_button)
    public void resetPwd(){
        String mobile = mobileEditText.getText().toString();
        String captcha = captchaEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        String pwdRepeat = passwordRepeatEditText.getText().toString();

        // pwdRepeat needs no length check of its own, because it must equal a non-empty pwd.
        if(mobile.length() > 0 && captcha.length() > 0 && pwd.length() > 0 && pwd.equals(pwdRepeat)){
            RetrofitManager.kangrooService.changePwd(mobile,pwd,captcha)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((UserResponse response) -> {
                        Toast.makeText(getApplicationContext(),response.getMsg(),Toast.LENGTH_SHORT).show();
                        if(response.getStatus() == 0){
                            finish();
                        }
                    },(Throwable throwable) -> Toast.makeText(getApplicationContext(),throwable.toString(),Toast.LENGTH_SHORT).show());
        }else{
            Toast.makeText(getApplicationContext(),"请检查输入信息",Toast.LENGTH_SHORT).show();
        }
    }
}
