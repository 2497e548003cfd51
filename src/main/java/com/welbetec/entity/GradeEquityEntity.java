/*
 * Membership pricing, the account that receives the fee, and the perks of each grade. Unlike the
 * list entities it is not Serializable, so it cannot be passed as a Serializable extra.
 */
package com.welbetec.entity;

import java.util.List;

/**
 * 会员等级权益实体
 */

public class GradeEquityEntity {

    /**
     * expenses : 会员价格
     * zfb : 收款支付宝账号
     * equity : 各等级权益，0 普通会员，1 VIP会员
     */

    private ExpensesBean expenses;
    private String zfb;
    /**
     * Indexed by grade: get(0) is the ordinary tier and get(1) is VIP. A list with fewer than two
     * entries makes get(1) throw IndexOutOfBoundsException, and nothing here assigns the field, so
     * it stays null unless it is filled.
     */
    private List<EquityBean> equity;

    public ExpensesBean getExpenses() {
        return expenses;
    }

    public String getZfb() {
        return zfb;
    }

    public List<EquityBean> getEquity() {
        return equity;
    }

    public static class ExpensesBean {
        /**
         * expenses_one_year : 会员年费
         * expenses_old : 原价
         */

        private String expenses_one_year;
        private String expenses_old;

        public String getExpenses_one_year() {
            return expenses_one_year;
        }

        public String getExpenses_old() {
            return expenses_old;
        }
    }

    public static class EquityBean {
        /**
         * grade_name : 等级名称
         * tx_equity : 提现手续费比例，0 为免手续费
         * yqhy_equity : 邀请好友奖励
         * yqsj_equity : 邀请商家奖励
         * mdew_equity : 额外奖励
         */

        private String grade_name;
        /**
         * The only numeric perk; the other perks are display text.
         */
        private double tx_equity;
        private String yqhy_equity;
        private String yqsj_equity;
        private String mdew_equity;

        public String getGrade_name() {
            return grade_name;
        }

        public double getTx_equity() {
            return tx_equity;
        }

        public String getYqhy_equity() {
            return yqhy_equity;
        }

        public String getYqsj_equity() {
            return yqsj_equity;
        }

        public String getMdew_equity() {
            return mdew_equity;
        }
    }
}
