/*
 * Holds four wallet figures for the user page, three amounts as doubles and one int count, behind
 * plain getters and setters that read 0 until set.
 */
package com.welbetec.entity;

/**
 * 用户主页的钱包实体
 */

public class WalletEntity {

    /**
     * wallet_total : 钱包余额
     * reviewed_total : 已审核金额
     * invitation_total : 被邀请人金额
     * invitation_total_num : 被邀请人数
     */

    private double wallet_total;
    /**
     * As doubles, these amounts carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so values are formatted to fixed decimals before display.
     */
    private double reviewed_total;
    private double invitation_total;
    //被邀请人数
    private int invitation_total_num;

    public double getWallet_total() {
        return wallet_total;
    }

    public void setWallet_total(double wallet_total) {
        this.wallet_total = wallet_total;
    }

    public double getReviewed_total() {
        return reviewed_total;
    }

    public void setReviewed_total(double reviewed_total) {
        this.reviewed_total = reviewed_total;
    }

    public double getInvitation_total() {
        return invitation_total;
    }

    public void setInvitation_total(double invitation_total) {
        this.invitation_total = invitation_total;
    }

    public int getInvitation_total_num() {
        return invitation_total_num;
    }

    public void setInvitation_total_num(int invitation_total_num) {
        this.invitation_total_num = invitation_total_num;
    }
}
