/*
 * String helpers: null-safe emptiness and ordering, ordering of date strings, and the pinyin
 * initial of a Chinese character found from its GB2312 code.
 */
package com.braredex.jinshiliuxue.util;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class StringUtils {

    /**
     * GB2312 一级汉字按拼音排列，下面是每个声母第一个字的区位码（i、u、v 没有汉字开头），最后一个是一级汉字的结尾
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 排在最前
     */
    public static int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            // Two nulls are equal, and a single null sorts before any string.
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        return s1.compareTo(s2);
    }

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 解析后比较时间，解析不了的（包括 null）排在最前
     */
    public static int compareDate(String s1, String s2) {
        long t1 = toTime(s1);
        long t2 = toTime(s2);
        // The values are compared rather than subtracted, so Long.MIN_VALUE cannot overflow the
        // result.
        return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
    }

    private static long toTime(String date) {
        Date d = isEmpty(date) ? null : DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
        // Empty input and a null parse result both map to Long.MIN_VALUE, so they compare equal to
        // each other and before any real date.
        return d == null ? Long.MIN_VALUE : d.getTime();
    }

    /**
     * 汉字取拼音首字母（小写），如 "中" 得到 "z"；非汉字原样返回
     */
    public static String getFirstLetter(String chinese) {
        if (isEmpty(chinese)) {
            return "";
        }
        // Only the first character is examined, and on any miss that single character is returned,
        // not the whole input.
        String first = chinese.substring(0, 1);
        byte[] bytes;
        try {
            bytes = first.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return first;
        }
        // Characters that encode to a single byte, such as ASCII letters, are returned as they
        // are.
        if (bytes.length < 2) {
            return first;
        }
        // Each byte minus 160 gives the zone and the position, combined as zone*100+position; for
        // example, bytes 0xB0 0xA1 give 16*100+1 = 1601, the first table entry, so the result is
        // a.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            // Entry i+1 is the exclusive end of letter i's range, which is why the table has one
            // more entry than the letter list; codes at or above the last entry fall through the
            // loop.
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return String.valueOf(FIRST_LETTERS[i]);
            }
        }
        return first;
    }
}
