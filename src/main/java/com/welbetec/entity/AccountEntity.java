/*
 * An order account offered for selection when applying for a task; status false marks one that
 * cannot be chosen.
 */
package com.welbetec.entity;

/**
 * 申请任务时可选的下单账号
 */

public class AccountEntity {

    /**
     * id : 账号ID
     * account_number : 账号
     * status : 是否可选
     */

    private int id;
    private String account_number;
    private boolean status;

    public int getId() {
        return id;
    }

    public String getAccount_number() {
        return account_number;
    }

    public boolean getStatus() {
        return status;
    }
}
