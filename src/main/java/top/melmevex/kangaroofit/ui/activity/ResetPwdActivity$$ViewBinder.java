/*
 * Wires ResetPwdActivity's fields and its two click handlers to views in its layout. bind finds
 * each required view by id, casts it to the field type and attaches debounced listeners. With
 * these listeners send_captcha calls sendCaptcha and reset_pwd_button calls resetPwd. unbind
 * clears the eight fields afterwards.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view whose type does not match the field, stops binding with an error
    // that quotes the description string.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobileEditText'");
    target.mobileEditText = finder.castView(view, R.id.mobile, "field 'mobileEditText'");
    view = finder.findRequiredView(source, R.id.captcha, "field 'captchaEditText'");
    target.captchaEditText = finder.castView(view, R.id.captcha, "field 'captchaEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.password_repeat, "field 'passwordRepeatEditText'");
    target.passwordRepeatEditText = finder.castView(view, R.id.password_repeat, "field 'passwordRepeatEditText'");
    // The send_captcha view is both stored as sendCaptchaButton, which the countdown updates, and
    // given the sendCaptcha listener; the description names both uses for error messages.
    view = finder.findRequiredView(source, R.id.send_captcha, "field 'sendCaptchaButton' and method 'sendCaptcha'");
    target.sendCaptchaButton = finder.castView(view, R.id.send_captcha, "field 'sendCaptchaButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    // reset_pwd_button is looked up only to attach the resetPwd listener, so it has no field to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.reset_pwd_button, "method 'resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.titleTextView = null;
    target.backView = null;
    target.mobileEditText = null;
    target.captchaEditText = null;
    target.passwordEditText = null;
    target.passwordRepeatEditText = null;
    target.sendCaptchaButton = null;
  }
}
