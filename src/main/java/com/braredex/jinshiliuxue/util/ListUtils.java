/*
 * Null-tolerant helpers for collections: null counts as empty with size 0, and join builds a
 * comma-separated string.
 */
package com.braredex.jinshiliuxue.util;

import java.util.Collection;

public class ListUtils {

    /**
     * null 按空列表处理
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * null 的大小为 0
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 用逗号连接，按集合的迭代顺序，如 ["a", "b"] 得到 "a,b"；null 或空集合得到 ""
     */
    public static String join(Collection<String> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                // Items are not escaped, and a null item appends the text null, so ["a", null]
                // gives "a,null".
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
