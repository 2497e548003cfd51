/*
 * Carries the withdraw page data: name and account Strings, two money amounts as Strings and a
 * minimum as an int. Each field sits behind a plain getter and setter with no checks.
 */
package com.welbetec.entity;

/**
 * 钱包页面的提现页面实体
 */

public class WithdrawInfoEntity {

    /**
     * true_name : 真实姓名
     * alipay_account : 支付宝账号
     * usable_money : 可用金额
     * tx_equity : 最低提现额
     * money : 金额
     */
    private String true_name;
    private String alipay_account;
    private String usable_money;
    private String money;
    /**
     * tx_equity is an int while usable_money is a String, so checking a withdrawal against the
     * minimum needs parsing first. For example, "12.50" becomes 12.5, which meets a minimum of 10.
     * A null amount makes that parse throw.
     */
    private int tx_equity;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getUsable_money() {
        return usable_money;
    }

    public void setUsable_money(String usable_money) {
        this.usable_money = usable_money;
    }

    public int getTx_equity() {
        return tx_equity;
    }

    public void setTx_equity(int tx_equity) {
        this.tx_equity = tx_equity;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


}
