/*
 * Static helpers for forms and small UI tasks. They validate phone numbers, passwords and bank
 * cards with regular expressions plus a Luhn sum. They also run a countdown on a verification-code
 * button through the main looper, copy to the clipboard through the application context, and
 * format times to the minute. The methods share no state, and each validator returns false on null
 * instead of throwing.
 */
package com.welbetec.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.welbetec.app.IApplication;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumValid(String phone) {
        // matches requires the whole string to fit the pattern, so a 12-digit number or one
        // containing spaces fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 密码：6-20 位字母或数字
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /**
     * 获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数（如 "60s"），结束后恢复 idleText 并可点。
     * 在主线程计时，按钮被回收后自动停止。
     */
    public static void startTimer(final WeakReference<? extends TextView> reference, final String idleText,
                                  final int seconds, final int stepSeconds) {
        TextView textView = reference.get();
        if (textView == null) {
            return;
        }
        textView.setEnabled(false);
        textView.setText(seconds + "s");
        final Handler handler = new Handler(Looper.getMainLooper());
        // The Runnable keeps its own count in left and reposts itself. Each tick reads the view
        // again through the weak reference and stops silently once the view has been collected.
        handler.postDelayed(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                TextView view = reference.get();
                if (view == null) {
                    return;
                }
                // Example with seconds 60 and step 1: the tick after one second shows 59s. The
                // tick that brings left to 0 restores idleText and re-enables the view 60 seconds
                // after the start. If the step does not divide seconds, the timer ends as soon as
                // left drops below zero.
                left -= stepSeconds;
                if (left > 0) {
                    view.setText(left + "s");
                    handler.postDelayed(this, stepSeconds * 1000L);
                } else {
                    view.setText(idleText);
                    view.setEnabled(true);
                }
            }
        }, stepSeconds * 1000L);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipBoard(String text) {
        ClipboardManager cm = (ClipboardManager) IApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 毫秒时间格式化为 yyyy-MM-dd HH:mm
     */
    public static String format(long millis) {
        // A new SimpleDateFormat is built per call because that class is not thread-safe; the
        // output uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 银行卡号校验：15-19 位数字并通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit and doubles every second digit. A doubled value above 9
        // loses 9, which equals summing its two digits; for example, 7 doubles to 14 and becomes
        // 5.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
