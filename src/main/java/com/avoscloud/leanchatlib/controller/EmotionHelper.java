package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

/**
 * 表情：文字里的表情代码（如 [微笑]）换成表情字符显示
 */
public class EmotionHelper {
    private static final String[] CODES = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[惊讶]", "[赞]", "[OK]", "[爱心]"};
    private static final int[] EMOJIS = {0x1F60A, 0x1F604, 0x1F622, 0x1F620, 0x1F62E, 0x1F44D, 0x1F44C, 0x2764};

    public static String[] emotionCodes() {
        return CODES.clone();
    }

    public static CharSequence replace(Context context, String text) {
        return replace(context, text, 0, true);
    }

    /**
     * needEmotion 为 false 时原样返回；emotionSize 大于 0 时表情字符用这个字号（px）
     */
    public static CharSequence replace(Context context, String text, int emotionSize, boolean needEmotion) {
        if (text == null) {
            return "";
        }
        if (!needEmotion) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < CODES.length; i++) {
            String emoji = new String(Character.toChars(EMOJIS[i]));
            int start;
            while ((start = builder.toString().indexOf(CODES[i])) >= 0) {
                builder.replace(start, start + CODES[i].length(), emoji);
                if (emotionSize > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(emotionSize), start, start + emoji.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * 解析姓名-电话-微信：如 "张三-13800000000-zhangsan" 分三行显示，其他文字不变
     */
    public static String replaceConact(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("-");
        if (parts.length == 3 && parts[1].trim().matches("\\+?\\d{5,}")) {
            return "姓名：" + parts[0].trim() + "\n电话：" + parts[1].trim() + "\n微信：" + parts[2].trim();
        }
        return text;
    }
}
