/*
 * One withdrawal request with its review result and the destination it was paid to.
 */
package com.welbetec.entity;

import java.io.Serializable;

/**
 * 提现记录实体
 */

public class WithdrawRecordEntity implements Serializable {

    /**
     * money : 提现金额
     * time : 时间
     * status : 1 审核中，2 审核通过，3 审核未通过
     * msg : 未通过原因
     * payment : 1 支付宝，其他 银行卡
     * true_name : 真实姓名
     * zfb_number : 支付宝账号
     * bank_card_number : 银行卡号
     * bank_site : 开户行
     */

    private String money;
    private String time;
    private int status;
    /**
     * The reason text that goes with status 3; nothing is documented for other statuses.
     */
    private String msg;
    /**
     * A value of 1 means zfb_number is the destination; any other value means bank_card_number and
     * bank_site apply.
     */
    private int payment;
    private String true_name;
    private String zfb_number;
    private String bank_card_number;
    private String bank_site;

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getPayment() {
        return payment;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getZfb_number() {
        return zfb_number;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public String getBank_site() {
        return bank_site;
    }
}
