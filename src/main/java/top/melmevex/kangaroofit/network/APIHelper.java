/*
 * Thin facade over the shared Retrofit service in RetrofitManager: each method forwards its
 * arguments unchanged and returns the service's Observable, so no request is made until a caller
 * subscribes.
 */
package top.melmevex.kangaroofit.network;

import okhttp3.ResponseBody;

import rx.Observable;

import top.melmevex.kangaroofit.model.entity.UserResponse;

public class APIHelper {
    public Observable<UserResponse> login(String mobile, String pwd) {
        return RetrofitManager.kangrooService.login(mobile, pwd);
    }

    /**
     * Uses the Observable captcha variant rather than the Call-based one, so results come back in
     * the same reactive style as login and register.
     */
    public Observable<ResponseBody> getCaptcha(String mobile) {
        return RetrofitManager.kangrooService.getCaptchaRx(mobile);
    }

    public Observable<UserResponse> register(String mobile, String pwd, String captcha) {
        return RetrofitManager.kangrooService.register(mobile, pwd, captcha);
    }

}
