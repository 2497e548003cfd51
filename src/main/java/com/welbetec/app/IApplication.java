/*
 * Sets up the process. It keeps the application context in a static for code that has no Context
 * of its own, initialises SoulPermission, and restores a previous login from SharedPreferences
 * into AppConfig and the static isLogin flag.
 */
package com.welbetec.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.utils.SPHelper;
import com.welbetec.utils.StringUtils;

public class IApplication extends Application {

    public static final String USER_INFO = "userInfo";//登录时保存的用户信息

    /**
     * Set here from stored data, and set to true by LoginFragment once a login fully succeeds.
     */
    public static boolean isLogin = false;

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        SoulPermission.init(this);
        //恢复登录状态
        String token = (String) SPHelper.get(this, AppConfig.USER_TOKEN, "");
        String user = (String) SPHelper.get(this, USER_INFO, "");
        // A stored token and stored user JSON must both be non-empty; a token saved without user
        // info still counts as logged out.
        isLogin = !StringUtils.isEmpty(token) && !StringUtils.isEmpty(user);
        if (isLogin) {
            AppConfig.getInstance().setUserToken(token);
            AppConfig.getInstance().setsUserInfoEntity(new Gson().fromJson(user, UserInfoEntity.class));
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
