/*
 * Adds only a one-argument constructor that forwards to LinearLayoutManager, whose default is a
 * vertical, non-reversed layout.
 */
package com.welbetec.utils.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 竖直列表用的 LinearLayoutManager
 */
public class PLinearLayoutManager extends LinearLayoutManager {

    public PLinearLayoutManager(Context context) {
        super(context);
    }
}
