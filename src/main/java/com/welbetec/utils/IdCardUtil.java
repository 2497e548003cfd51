/*
 * Checks an 18-character resident ID number in a fixed order and returns the first failure as an
 * int code: format first, then province prefix, then birth date, then the check character. The
 * constructor normalises the input once. A null becomes an empty string, which fails the format
 * step, and a lowercase x is accepted as X.
 */
package com.welbetec.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 大陆居民身份证号（18 位）校验
 */
public class IdCardUtil {

    /** 合法 */
    public static final int VALID = 0;
    /** 不是 17 位数字加 1 位数字或 X */
    public static final int ERROR_FORMAT = 1;
    /** 省份代码不存在 */
    public static final int ERROR_AREA = 2;
    /** 出生日期不合法 */
    public static final int ERROR_BIRTHDAY = 3;
    /** 校验码不符（ISO 7064 MOD 11-2） */
    public static final int ERROR_CHECK_CODE = 4;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,";

    private final String idNumber;

    public IdCardUtil(String idNumber) {
        this.idNumber = idNumber == null ? "" : idNumber.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * @return 0 合法，否则为错误类型（见 ERROR_* 常量）
     */
    public int isCorrect() {
        if (!idNumber.matches("\\d{17}[0-9X]")) {
            return ERROR_FORMAT;
        }
        // The leading and trailing commas in PROVINCES make each entry a whole two-digit token, so
        // a code cannot match across two neighbours; for example, "11" is searched for as ",11,".
        if (!PROVINCES.contains("," + idNumber.substring(0, 2) + ",")) {
            return ERROR_AREA;
        }
        // Characters 7 to 14 (indices 6 to 13) hold the birth date as yyyyMMdd.
        if (!isBirthdayValid(idNumber.substring(6, 14))) {
            return ERROR_BIRTHDAY;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Builds a weighted sum of the first 17 digits; sum % 11 indexes CHECK_CODES. For
            // example, a remainder of 2 requires X as the final character.
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != idNumber.charAt(17)) {
            return ERROR_CHECK_CODE;
        }
        return VALID;
    }

    private static boolean isBirthdayValid(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects a date such as 20230230 instead of rolling it into March.
        // The index check rejects any unparsed trailing characters.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(yyyyMMdd, position);
        if (date == null || position.getIndex() != yyyyMMdd.length()) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Refuses years before 1900 and any date after the current moment.
        return calendar.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
    }
}
