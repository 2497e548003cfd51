/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed put or
 * get from the value's runtime type. put commits with apply, so the change is visible in memory at
 * once and reaches disk in the background. get needs a non-null default, because the default's
 * type picks the reader. Use the same type for a key when writing and reading, since the typed
 * getters throw ClassCastException on a mismatch.
 */
package com.welbetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，文件名 welbetec
 */
public class SPHelper {

    private static final String FILE_NAME = "welbetec";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 支持 String、Integer、Boolean、Long、Float；value 为 null 时删除该 key
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Unsupported types such as Double or a Set throw here, before apply, so nothing from
            // this call is written.
            throw new IllegalArgumentException("unsupported type: " + value.getClass().getName());
        }
        editor.apply();
    }

    /**
     * 按 defaultValue 的类型读取，没有存过时返回 defaultValue
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default fails every instanceof check and ends here, as does any unsupported type
        // such as Double.
        throw new IllegalArgumentException("unsupported default value: " + defaultValue);
    }
}
