/*
 * Pairs a fixed status name with a mutable count; the count holds the int default 0 until setNum
 * is called.
 */
package com.welbetec.manager.model;

/**
 * 我的试用格子：状态名称和数量
 */
public class TrialItem {

    private final String name;
    private int num;

    public TrialItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
