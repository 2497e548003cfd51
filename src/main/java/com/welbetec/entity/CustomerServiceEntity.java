/*
 * Read-only customer-service contact handles: values arrive in the private fields and there are no
 * setters.
 */
package com.welbetec.entity;

/**
 * 联系客服实体
 */

public class CustomerServiceEntity {

    /**
     * qq : 客服QQ
     * wechat : 客服微信
     */

    private String qq;
    private String wechat;

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
