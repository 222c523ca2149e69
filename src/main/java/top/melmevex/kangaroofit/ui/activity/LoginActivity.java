/*
 * Signs a user in from the phone and password fields. It first tries the local UserManager, and
 * only a successful local login by an admin opens admin management. Every other attempt goes to
 * the server through APIHelper. The call runs on a new thread and its reply is handled on the main
 * thread. Status 0 stores the returned user in KanUserManager, opens home and closes this screen.
 * Any other status toasts the server's message, and a failed call toasts the error's text.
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
import top.melmevex.kangaroofit.db.UserManager;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.UserResponse;
import top.melmevex.kangaroofit.network.APIHelper;

/**
 * The launcher: the local admin opens account management, anyone else is checked by the server
 * and, once signed in, goes to the home screen.
 */
public class LoginActivity extends BaseActivity {

    EditText mobileEditText;
    EditText passwordEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.user_login);
        mobileEditText = (EditText) findViewById(R.id.mobile);
        passwordEditText = (EditText) findViewById(R.id.password);
    }

    public void login(View view) {
        String name = mobileEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();

        // Both checks must pass. A local login that is not an admin falls through to the server
        // login with the same name and password.
        if (UserManager.getInstance().userLogin(name, pwd) && UserManager.getInstance().isAdmin()) {
            baseStartActivity(AdminManageActivity.class);
            return;
        }
        // subscribeOn keeps the network call off the main thread. observeOn brings the reply back,
        // because both callbacks show toasts or start activities.
        new APIHelper().login(name, pwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserResponse response) -> {
                    if (response.getStatus() == 0) {
                        // The user is stored only on status 0, so a refused login leaves
                        // KanUserManager as it was.
                        KanUserManager.getInstance().setUser(response.getUser());
                        baseStartActivity(HomeActivity.class);
                        // Closes the login screen, so going back from home does not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show());
    }

    public void openSignUp(View view) {
        baseStartActivity(SignUpActivity.class);
    }

    public void openResetPwd(View view) {
        baseStartActivity(ResetPwdActivity.class);
    }
}
