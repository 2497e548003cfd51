/*
 * An immutable EventBus message that asks MainFragment to switch its pager to tabIndex.
 */
package com.welbetec.event;

/**
 * 切换主页标签，2 为会员页
 */
public class TabChangeEvent {

    private final int tabIndex;

    public TabChangeEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
