/*
 * Holds one shopping platform for the account page: an immutable type code and display name, plus
 * a mutable list of order accounts.
 */
package com.welbetec.manager.model;

import com.welbetec.entity.ShopNumEntity;

import java.util.List;

/**
 * 账号管理中的一个平台及其下单账号
 */
public class AccountModel {

    /**
     * 1 淘宝/天猫，2 京东，3 拼多多
     */
    private final int type;
    private final String name;
    /**
     * The constructor does not set this field, so it stays null until setAccountList runs; the
     * setter stores the caller's list reference as given.
     */
    private List<ShopNumEntity> accountList;

    public AccountModel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * 没有账号时为 null
     */
    public List<ShopNumEntity> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<ShopNumEntity> accountList) {
        this.accountList = accountList;
    }
}
