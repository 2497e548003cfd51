/*
 * Holds the token that LoginFragment puts into AppConfig before it requests user info.
 */
package com.welbetec.entity;

/**
 * 登录、注册返回实体
 */

public class LoginEntity {

    /**
     * token : 用户token
     */

    private String token;

    public String getToken() {
        return token;
    }
}
