/*
 * An invitation summary plus one row per invited user. The totals are strings, so format or parse
 * them rather than doing arithmetic on them directly.
 */
package com.welbetec.entity;

import java.util.List;

/**
 * 邀请奖励记录实体
 */

public class InviteLogEntity {

    /**
     * total_rewards : 累计奖励
     * total_number : 邀请人数
     * invitation_log : 邀请记录
     */

    private String total_rewards;
    private String total_number;
    /**
     * Nothing here assigns it, so it stays null unless it is filled; check before iterating. An
     * empty list simply means no rows.
     */
    private List<InvitationLogBean> invitation_log;

    public String getTotal_rewards() {
        return total_rewards;
    }

    public String getTotal_number() {
        return total_number;
    }

    public List<InvitationLogBean> getInvitation_log() {
        return invitation_log;
    }

    public static class InvitationLogBean {
        /**
         * mobile : 被邀请人手机号
         * money : 奖励金额
         * time : 时间
         */

        private String mobile;
        private String money;
        private String time;

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
