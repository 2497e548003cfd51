/*
 * Holds process-wide session state, a user token and the current UserInfoEntity, in one instance
 * that every caller reaches through getInstance.
 */
package com.welbetec.app;

import com.welbetec.entity.UserInfoEntity;

public class AppConfig {

    public static String USER_TOKEN = "userToken";//用户的token

    public String userToken;
    /**
     * Stays null until setsUserInfoEntity is called, so readers must handle a missing user.
     */
    public UserInfoEntity sUserInfoEntity = null;

    /**
     * The holder class loads only on the first getInstance call, so INSTANCE is created once, at
     * that point, without explicit locking.
     */
    private static class SingletonHolder {
        private static final AppConfig INSTANCE = new AppConfig();
    }

    public static AppConfig getInstance() {
        return AppConfig.SingletonHolder.INSTANCE;
    }

    private AppConfig () {
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public UserInfoEntity getsUserInfoEntity() {
        return sUserInfoEntity;
    }

    public void setsUserInfoEntity(UserInfoEntity sUserInfoEntity) {
        this.sUserInfoEntity = sUserInfoEntity;
    }
}
