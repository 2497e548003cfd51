package com.welbetec.entity;

/**
 * 消息实体
 */

public class MsgEntity {

    /**
     * title : 标题
     * subhead : 内容
     * add_time : 时间，秒
     * redirect_url : 跳转地址
     */

    private String title;
    private String subhead;
    /**
     * Seconds, not milliseconds, so multiply by 1000 for Date or System.currentTimeMillis(). Keep
     * the arithmetic in long: 3,000,000 seconds is already 3,000,000,000 ms, past
     * Integer.MAX_VALUE.
     */
    private long add_time;
    private String redirect_url;

    public String getTitle() {
        return title;
    }

    public String getSubhead() {
        return subhead;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getRedirect_url() {
        return redirect_url;
    }
}
