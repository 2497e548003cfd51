/*
 * The identity submitted for verification and its review state. Callers branch on status, and any
 * value outside 1 to 3 matches none of the documented cases.
 */
package com.welbetec.entity;

/**
 * 实名认证实体
 */

public class NameAuthEntity {

    /**
     * true_name : 真实姓名
     * card_number : 身份证号
     * status : 1 申请中，2 审核通过，3 申请失败
     */

    private String true_name;
    private String card_number;
    private int status;

    public String getTrue_name() {
        return true_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public int getStatus() {
        return status;
    }
}
