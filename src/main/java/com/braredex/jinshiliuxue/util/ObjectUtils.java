package com.braredex.jinshiliuxue.util;

/**
 * Null-tolerant equality: two nulls are equal, exactly one null is not, and otherwise a.equals(b)
 * decides.
 */
public class ObjectUtils {
    public static boolean equalsSafe(Object a, Object b) {
        if (a == b) {
            return true;
        } else if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }
}
