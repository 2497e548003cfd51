/*
 * Carries a user's profile as plain data: scalar fields for identity, VIP state and balance, plus
 * nested static types for trial-state figures (MyTrialBean), grade benefits (GradeEquityBean with
 * its own ExpensesBean and EquityBean) and tags (TagBean). Every accessor only stores or returns
 * its field, so nothing checks ranges, copies lists or keeps related fields consistent. For
 * instance, isVip and the two VIP date strings are set independently. Nested objects and the tag
 * list stay null until a setter supplies them, so readers must check before using getMy_trial(),
 * getGrade_equity() or getTag().
 */
package com.welbetec.entity;

import java.util.List;

/**
 * 用户信息接口实体
 */

public class UserInfoEntity {

    private int id;
    private String name;
    private String mobile;
    private String invitation_code;
    private String photo;
    /**
     * sex and level are raw ints with no constants or range checks here, so any int value is
     * accepted as is.
     */
    private int sex;
    /**
     * The birthday and the VIP start and expiry dates are Strings, not date types. Comparing them,
     * for example to see whether a VIP period has ended, means first parsing them in the format
     * the producer used.
     */
    private String birthday;
    private int level;
    /**
     * isVip is an int rather than a boolean, and nothing restricts it to two values, so code
     * testing it must decide how to treat every other int.
     */
    private int isVip;
    private String vipExpiryDate;
    private String vipStartDate;
    /**
     * money is a double, while TrialEntity and WithdrawInfoEntity keep amounts as Strings, so
     * moving a value between them needs conversion. For example, Double.toString(12.5) gives
     * "12.5", not "12.50".
     */
    private double money;
    /**
     * The readlNameStatus spelling is shared by the field and both accessors, so anything that
     * matches properties by name must use it exactly as written.
     */
    private int readlNameStatus;
    /**
     * Both nested objects are held by reference. Their getters return the same instance, so
     * changes made through a returned object show up in this entity.
     */
    private MyTrialBean my_trial;
    private GradeEquityBean grade_equity;
    private int is_buy;
    private String invite_list_user;//用户端邀请收益规则描述
    private String invite_list_buniess;//商家端邀请收益规则
    /**
     * setTag stores the caller's list itself, not a copy, so later changes to that list are
     * visible here, and a null argument is stored as null.
     */
    private List<TagBean> tag;//标签列表

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipExpiryDate() {
        return vipExpiryDate;
    }

    public void setVipExpiryDate(String vipExpiryDate) {
        this.vipExpiryDate = vipExpiryDate;
    }

    public String getVipStartDate() {
        return vipStartDate;
    }

    public void setVipStartDate(String vipStartDate) {
        this.vipStartDate = vipStartDate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getReadlNameStatus() {
        return readlNameStatus;
    }

    public void setReadlNameStatus(int readlNameStatus) {
        this.readlNameStatus = readlNameStatus;
    }

    public MyTrialBean getMy_trial() {
        return my_trial;
    }

    public void setMy_trial(MyTrialBean my_trial) {
        this.my_trial = my_trial;
    }

    public GradeEquityBean getGrade_equity() {
        return grade_equity;
    }

    public void setGrade_equity(GradeEquityBean grade_equity) {
        this.grade_equity = grade_equity;
    }

    public String getInvite_list_user() {
        return invite_list_user;
    }

    public void setInvite_list_user(String invite_list_user) {
        this.invite_list_user = invite_list_user;
    }

    public String getInvite_list_buniess() {
        return invite_list_buniess;
    }

    public void setInvite_list_buniess(String invite_list_buniess) {
        this.invite_list_buniess = invite_list_buniess;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    /**
     * Groups one int per trial state named in the field comments. Each value reads 0 until set,
     * and nothing here sums the values or checks that they agree with one another.
     */
    public static class MyTrialBean {
        /**
         * 无效
         */
        private int invalid;
        /**
         * 等待审核
         */
        private int wait_audit;
        /**
         * 等待填写所有
         */
        private int wait_fill_all;
        /**
         * 等待填写物流
         */
        private int wait_fill_back;
        /**
         * 已登记跳款
         */
        private int already;
        /**
         * 等待填写订单号
         */
        private int wait_fill_order_number;
        /**
         * 等待填写晒单报告
         */
        private int wait_fill_report;

        /**
         * 申请不通过
         */
        private int apply_not_pass;

        /**
         * 试用成功
         */
        private int trial_finish;

        /**
         * 试用过期
         */
        private int trial_overtime;

        public int getInvalid() {
            return invalid;
        }

        public void setInvalid(int invalid) {
            this.invalid = invalid;
        }

        public int getWait_audit() {
            return wait_audit;
        }

        public void setWait_audit(int wait_audit) {
            this.wait_audit = wait_audit;
        }

        public int getWait_fill_all() {
            return wait_fill_all;
        }

        public void setWait_fill_all(int wait_fill_all) {
            this.wait_fill_all = wait_fill_all;
        }

        public int getWait_fill_back() {
            return wait_fill_back;
        }

        public void setWait_fill_back(int wait_fill_back) {
            this.wait_fill_back = wait_fill_back;
        }

        public int getAlready() {
            return already;
        }

        public void setAlready(int already) {
            this.already = already;
        }

        public int getWait_fill_order_number() {
            return wait_fill_order_number;
        }

        public void setWait_fill_order_number(int wait_fill_order_number) {
            this.wait_fill_order_number = wait_fill_order_number;
        }

        public int getWait_fill_report() {
            return wait_fill_report;
        }

        public void setWait_fill_report(int wait_fill_report) {
            this.wait_fill_report = wait_fill_report;
        }

        public int getApply_not_pass() {
            return apply_not_pass;
        }

        public void setApply_not_pass(int apply_not_pass) {
            this.apply_not_pass = apply_not_pass;
        }

        public int getTrial_finish() {
            return trial_finish;
        }

        public void setTrial_finish(int trial_finish) {
            this.trial_finish = trial_finish;
        }

        public int getTrial_overtime() {
            return trial_overtime;
        }

        public void setTrial_overtime(int trial_overtime) {
            this.trial_overtime = trial_overtime;
        }

        /**
         * This field and wait_up_order_number below sit between accessor methods. Java field order
         * has no effect on access, and both start at 0 like the fields above.
         */
        private int wait_up_report;//等待上传报告

        public int getWait_up_report() {
            return wait_up_report;
        }

        public void setWait_up_report(int wait_up_report) {
            this.wait_up_report = wait_up_report;
        }

        private int wait_up_order_number;//等待上传订单号

        public int getWait_up_order_number() {
            return wait_up_order_number;
        }

        public void setWait_up_order_number(int wait_up_order_number) {
            this.wait_up_order_number = wait_up_order_number;
        }
    }

    /**
     * Has the same shape as VipEntity, but its ExpensesBean and EquityBean are separate nested
     * classes. An instance of one cannot be assigned to the other's type, so copying between them
     * must go field by field.
     */
    public static class GradeEquityBean {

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
         * setEquity keeps the caller's list reference, so entries stay in whatever order the
         * caller supplied, and nothing sorts them by grade.
         */
        private List<EquityBean> equity;

        //邀请收益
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
         * One entry per grade, with all five fields held as Strings. tx_equity is a String here
         * but an int in WithdrawInfoEntity, so passing it across needs Integer.parseInt, which
         * throws on a value such as "10.5".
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
    /**
     * Pairs an int id with a display name. tag_id reads 0 and tag_name reads null until set, and
     * nothing enforces unique ids within the tag list.
     */
    public static class TagBean{
        private int tag_id;
        private String tag_name;

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

    }

}
