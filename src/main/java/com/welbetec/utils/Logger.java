/*
 * Thin wrapper over android.util.Log that passes each message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.welbetec.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * msg 可以为 null（例如异常没有 message），Log 本身不接受 null
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
