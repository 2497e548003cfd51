/*
 * Turns each AuthService call into a request that starts on subscription. A method builds the
 * Retrofit Observable and maps it through HttpResultFunc<T> when the endpoint declares a payload
 * type, or through HttpResultFunc2 when it returns a bare HttpResult. It then hands that
 * Observable, with the caller's Subscriber, to the inherited toSubscribe. No method returns a
 * value, so replies and errors reach the caller only through that Subscriber. Signed-in operations
 * read the token from AppConfig at call time rather than taking it as an argument, so it must be
 * stored before they run.
 */
package com.welbetec.api;

import com.welbetec.app.AppConfig;
import com.welbetec.entity.CodeEntity;
import com.welbetec.entity.LoginEntity;
import com.welbetec.entity.NameAuthEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

public class AuthServiceImp extends HttpMethods {

    /**
     * The JVM initialises SingletonHolder on the first call here, and class initialisation runs
     * once under the class-loading lock, so every caller gets the same instance without explicit
     * synchronisation.
     */
    public static AuthServiceImp getInstance() {
        return AuthServiceImp.SingletonHolder.INSTANCE;
    }

    /**
     * Sends no token, so it can run before login; only the mobile number goes out, as a URL query
     * parameter.
     */
    public void getVerificationCode(Subscriber subscriber, String mobile) {
        Observable observable = authService.getVerificationCode(mobile)
                .map(new HttpResultFunc<CodeEntity>());
        toSubscribe(observable, subscriber);
    }

    public void register(Subscriber subscriber, String mobile,
                                   String password,
                                   String password_confirmation,
                                   String verify_code,
                                   String verify_key,
                                   String invitation_code) {
        // The six Strings are passed by position, so swapping two of them still compiles but sends
        // each value under the wrong form key; keep this order aligned with AuthService.register.
        Observable observable = authService.register(mobile,password,password_confirmation,verify_code,verify_key,invitation_code)
                .map(new HttpResultFunc<LoginEntity>());
        toSubscribe(observable, subscriber);
    }

    public void changePassword(Subscriber subscriber, String mobile,
                               String new_password,
                               String new_password_confirmation,
                               String verify_code,
                               String verify_key) {
        // The token comes from AppConfig here rather than from the caller, which is why this
        // signature starts at mobile; whatever getUserToken returns at this moment is sent as is.
        Observable observable = authService.changePassword(AppConfig.getInstance().getUserToken(),
                mobile,new_password,new_password_confirmation,verify_code,verify_key)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void forgetPassword(Subscriber subscriber, String mobile,
                               String new_password,
                               String confirm_password,
                               String verify_code,
                               String verify_key) {
        Observable observable = authService.forgetPassword(mobile,new_password,confirm_password,verify_code,verify_key)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void logout(Subscriber subscriber) {
        Observable observable = authService.logout(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unlike most methods here, the Subscriber is typed, matching the LoginEntity that
     * HttpResultFunc<LoginEntity> yields for this call.
     */
    public void login(Subscriber<LoginEntity> subscriber, String mobile, String password) {
        Observable observable = authService.login(mobile, password)
                .map(new HttpResultFunc<LoginEntity>());
        toSubscribe(observable, subscriber);
    }

    public void userInfo(Subscriber<UserInfoEntity> subscriber) {
        Observable observable = authService.userInfo(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<UserInfoEntity>());
        toSubscribe(observable, subscriber);
    }

    public void userHead(Subscriber subscriber,String filename) {
        Observable observable = authService.userHead(AppConfig.getInstance().getUserToken(), filename)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }
    public void userSexBirth(Subscriber subscriber, String sex,String birthday,String name) {
        Observable observable = authService.userSexBirth(AppConfig.getInstance().getUserToken(),sex,birthday,name)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void userNameAuth(Subscriber subscriber, String true_name,
                             String card_number,
                             String card_true_img,
                             String card_false_img) {
        Observable observable = authService.userNameAuth(AppConfig.getInstance().getUserToken(),true_name,
                card_number,card_true_img,card_false_img)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void getUserNameAuth(Subscriber subscriber) {
        Observable observable = authService.getUserNameAuth(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<NameAuthEntity>());
        toSubscribe(observable, subscriber);
    }

    public void userBuyVip(Subscriber subscriber, String buy_img) {
        Observable observable = authService.userBuyVip(AppConfig.getInstance().getUserToken(),buy_img)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    private static class SingletonHolder {
        private static final AuthServiceImp INSTANCE = new AuthServiceImp();
    }
}
