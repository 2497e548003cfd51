/*
 * One balance-change row. money already includes its sign, so a deduction arrives negative and no
 * sign should be added in front.
 */
package com.welbetec.entity;

/**
 * 资金明细实体
 */

public class MoneyDetailEntity {

    /**
     * label : 说明
     * money : 金额，带符号
     * time : 时间
     */

    private String label;
    private String money;
    private String time;

    public String getLabel() {
        return label;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
