/*
 * Attaches the sign-up screen's views and click handlers to a SignUpActivity through ButterKnife.
 * bind finds each view by resource id in source, casts it to its field's type and stores it on the
 * target. It also hooks the send-captcha and sign-up views to the activity's sendCaptcha and
 * signUp methods, and unbind clears the seven view fields again.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class SignUpActivity$$ViewBinder<T extends top.melmevex.kangaroofit.ui.activity.SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error carrying this description when the id is not found, so
    // each bound view must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    // backView is declared as a plain View, so it is stored without a cast.
    target.backView = view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobileEditText'");
    target.mobileEditText = finder.castView(view, R.id.mobile, "field 'mobileEditText'");
    view = finder.findRequiredView(source, R.id.captcha, "field 'captchaEditText'");
    target.captchaEditText = finder.castView(view, R.id.captcha, "field 'captchaEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.send_captcha, "field 'sendCaptchaButton' and method 'sendCaptcha'");
    target.sendCaptchaButton = finder.castView(view, R.id.send_captcha, "field 'sendCaptchaButton'");
    // DebouncingOnClickListener ignores repeat clicks until its reset runs on the main thread, so
    // a fast double tap calls sendCaptcha once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    // This view has only a handler and no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sign_up_button, "method 'signUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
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
    target.sendCaptchaButton = null;
  }
}
