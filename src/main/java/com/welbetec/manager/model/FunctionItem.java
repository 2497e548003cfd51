/*
 * Immutable pair of a label and a drawable resource id; FunctionManager builds these for the entry
 * lists and adapters read them back.
 */
package com.welbetec.manager.model;

import androidx.annotation.DrawableRes;

/**
 * 功能入口：名称和图标
 */
public class FunctionItem {

    private final String name;
    @DrawableRes
    private final int iconRes;

    public FunctionItem(String name, @DrawableRes int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
