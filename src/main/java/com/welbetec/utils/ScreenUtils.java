/*
 * Reports whether the navigation bar is visible by reading the root window insets of the
 * Activity's decor view through the AndroidX compat layer; a null Activity or missing insets both
 * give false.
 */
package com.welbetec.utils;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 当前窗口是否显示了导航栏，窗口尚未附加时返回 false
     */
    public static boolean isNavigationBarExist(Activity activity) {
        if (activity == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.navigationBars());
    }
}
