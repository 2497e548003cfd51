/*
 * A user's order account on one shop platform, with its proof screenshots and review status. It is
 * Serializable so it can be handed to another page, and type and tags are its only writable
 * fields.
 */
package com.welbetec.entity;

import java.io.Serializable;

/**
 * 用户的店铺下单账号实体
 */

public class ShopNumEntity implements Serializable {

    /**
     * id : 账号ID，0 为新账号
     * type : 1 淘宝/天猫，2 京东，3 拼多多，4 阿里巴巴
     * account_number : 账号
     * receive_city : 收货城市
     * receive_address : 收货地址
     * naughty : 淘气值/京享值
     * naughty_image : 淘气值截图
     * grade_image : 等级截图
     * tags : 标签ID，逗号分隔
     * status : 1 等待审核，2 审核通过，3 审核拒绝
     */

    private int id;
    /**
     * These platform codes differ from TaskEntity.shop_type, where the same numbers mean other
     * platforms; for example, code 2 here is listed as 3 there, so the two cannot be compared
     * directly.
     */
    private int type;
    private String account_number;
    private String receive_city;
    private String receive_address;
    private String naughty;
    private String naughty_image;
    private String grade_image;
    /**
     * Comma-separated ids, for example "3,7" splits into 3 and 7; setTags must keep that format
     * when it writes a new selection.
     */
    private String tags;
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public String getNaughty() {
        return naughty;
    }

    public String getNaughty_image() {
        return naughty_image;
    }

    public String getGrade_image() {
        return grade_image;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }
}
