/*
 * Null-tolerant string helpers: emptiness treats null as empty, and equality treats two nulls as
 * equal without calling any method on null.
 */
package com.welbetec.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或长度为 0 时返回 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 时也相等
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
