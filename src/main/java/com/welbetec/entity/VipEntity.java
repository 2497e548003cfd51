/*
 * Holds the VIP page data: an ExpensesBean with two String amounts, a zfb String and a list of
 * EquityBean entries, each reached through plain getters and setters that keep references as
 * given. It matches UserInfoEntity.GradeEquityBean in shape, yet its nested types are distinct
 * classes, so a field change in one set does not carry over to the other.
 */
package com.welbetec.entity;

import java.util.List;

/**
 * VIP界面
 */

public class VipEntity {

    /**
     * expenses_one_year : 1年以上会员用户注册时极邀请人所获得的额外收益,
     * expenses_old : 1年以内会员用户，享受试用完成后的额外提供收益
     */

    //邀请收益
    private ExpensesBean expenses;

    public ExpensesBean getExpenses() {
        return expenses;
    }

    public void setExpenses(ExpensesBean expenses) {
        this.expenses = expenses;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    private String zfb;
    /**
     * equity is null until setEquity is called. getEquity returns the stored list itself, so a
     * caller that modifies it changes this entity.
     */
    private List<EquityBean> equity;

    public static class ExpensesBean {
        private String expenses_one_year;
        private String expenses_old;

        public String getExpenses_one_year() {
            return expenses_one_year;
        }

        public void setExpenses_one_year(String expenses_one_year) {
            this.expenses_one_year = expenses_one_year;
        }

        public String getExpenses_old() {
            return expenses_old;
        }

        public void setExpenses_old(String expenses_old) {
            this.expenses_old = expenses_old;
        }
    }

    public List<EquityBean> getEquity() {
        return equity;
    }

    public void setEquity(List<EquityBean> equity) {
        this.equity = equity;
    }

    /**
     * All five grade fields are Strings, so amounts such as tx_equity must be parsed before
     * numeric comparison. Compared as Strings, "100" sorts before "50" because '1' precedes '5'.
     */
    public static class EquityBean {
        /**
         * grade_name : 普通会员
         * grade_name : 银牌会员
         * grade_name : 金牌会员
         * mdew_equity : 美大额外提供
         * tx_equity : 最低提现额
         * yqhy_equity : 直接邀请普通会员
         * yqsj_equity : 直接邀请商家
         */

        private String grade_name;
        private String tx_equity;
        private String yqhy_equity;
        private String yqsj_equity;
        private String mdew_equity;

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getTx_equity() {
            return tx_equity;
        }

        public void setTx_equity(String tx_equity) {
            this.tx_equity = tx_equity;
        }

        public String getYqhy_equity() {
            return yqhy_equity;
        }

        public void setYqhy_equity(String yqhy_equity) {
            this.yqhy_equity = yqhy_equity;
        }

        public String getYqsj_equity() {
            return yqsj_equity;
        }

        public void setYqsj_equity(String yqsj_equity) {
            this.yqsj_equity = yqsj_equity;
        }

        public String getMdew_equity() {
            return mdew_equity;
        }

        public void setMdew_equity(String mdew_equity) {
            this.mdew_equity = mdew_equity;
        }
    }

}
