/*
 * Runs sign-up: the user asks for a captcha for a mobile number, then submits mobile, password and
 * captcha to register. Both calls go through RetrofitManager.kangrooService on a new thread, with
 * results handled on the main thread, and each reply's message is toasted. A captcha reply with
 * status 0 stores vfCode in captchaString and starts countDownRunnable, which keeps the remaining
 * seconds in the send button's tag; onDestroy cancels it. A registration reply with status 0
 * closes the screen.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.entity.UserResponse;
import top.melmevex.kangaroofit.network.RetrofitManager;

public class SignUpActivity extends BaseActivity{

    @Bind(R.id.title_layout)
    ViewGroup titleLayout;
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    View backView;
    @Bind(R.id.mobile)
    EditText mobileEditText;
    @Bind(R.id.captcha)
    EditText captchaEditText;
    @Bind(R.id.password)
    EditText passwordEditText;
    @Bind(R.id.send_captcha)
    Button sendCaptchaButton;
    Gson gson = new Gson();
    /**
     * Holds the vfCode from the last captcha reply with status 0; it stays empty until one
     * arrives.
     */
    private String captchaString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText(getResources().getText(R.string.user_sign_up));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(v -> finish());
        // INVISIBLE hides the title layout but keeps its space in the layout, unlike GONE.
        titleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.send_captcha)
    public void sendCaptcha(){
        String mobile = mobileEditText.getText().toString();

        // Numbers of 8 characters or fewer, including empty input, are dropped without any message
        // to the user.
        if(mobile.length() > 8){
            // A failed request is shown to the user as throwable.toString() in a toast.
            RetrofitManager.kangrooService.getCaptchaRx(mobile).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    responseBody -> {
                        try {
                            // The body is read once as text and parsed by hand. If the msg, status
                            // or vfCode key is missing or the JSON is bad, the exception is only
                            // printed below, so no countdown starts.
                            String content = responseBody.string();
                            JSONObject jsonObject = new JSONObject(content);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            // Any status other than 0 shows the message but leaves the send button
                            // enabled and no countdown running.
                            if(jsonObject.getInt("status") == 0){
                                captchaString = jsonObject.getString("vfCode");

                                // 开始计时
                                sendCaptchaButton.post(countDownRunnable);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    },
                    throwable -> Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show()
            );
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.sign_up_button)
    public void signUp(){
        String mobile = mobileEditText.getText().toString();
        String captcha = captchaEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // Only mobile and password must be non-empty; an empty captcha is passed through as typed.
        if(mobile.length() > 0 && password.length() > 0){
            // The last two arguments are fixed strings sent with every registration; request
            // errors are toasted via throwable.toString().
            RetrofitManager.kangrooService.register(mobile, password, captcha, "175", "70")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    (UserResponse response) -> {
                        Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        // Any other status only shows the server message and keeps the form open
                        // for another try.
                        if(response.getStatus() == 0){
                            finish();
                        }
                    },
                    throwable -> Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show()
            );
        }else{
            Toast.makeText(getApplicationContext(), "请检查输入信息", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The first run finds no tag, so count is 30 and the button reads 30s. Each later run takes
     * the tag minus one (29s, 28s, ...). The 31st run, at count 0, re-enables the button, clears
     * the tag and restores the send label.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Disabling on every tick keeps the button unclickable for the whole countdown.
            sendCaptchaButton.setEnabled(false);
            int count = 30;
            if(sendCaptchaButton.getTag() != null){
                // The tag holds the boxed Integer stored by setTag below; the cast unboxes it.
                count = (int)sendCaptchaButton.getTag();
                count--;
            }

            if(count > 0){
                sendCaptchaButton.setTag(count);
                sendCaptchaButton.setText(count + "s");
                // 每秒运行一次
                sendCaptchaButton.postDelayed(this, 1000);
            }else{
                sendCaptchaButton.setEnabled(true);
                // A null tag lets the next countdown start again at 30.
                sendCaptchaButton.setTag(null);
                sendCaptchaButton.setText(getString(R.string.captcha_send));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the queued runnable stops the one-second re-posts from touching the button once
        // the activity is gone.
        sendCaptchaButton.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }
}
