/*
 * Carries the verify_key that LoginFragment keeps and later sends with a registration.
 */
package com.welbetec.entity;

/**
 * 获取手机验证码实体
 */

public class CodeEntity {

    /**
     * verify_key : 验证码key
     */

    private String verify_key;

    public String getVerify_key() {
        return verify_key;
    }
}
