/*
 * Matches a whole string against one pattern: a local part, "@", dot-separated domain labels and a
 * final label of two or more letters; null counts as invalid.
 */
package com.braredex.jinshiliuxue.util;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
