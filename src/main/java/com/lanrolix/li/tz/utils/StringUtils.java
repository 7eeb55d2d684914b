/*
 * Null-tolerant string helpers; isEmpty treats only null and "" as empty, so " " is not empty.
 */
package com.lanrolix.li.tz.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * null 转为 ""
     */
    public static String security(String str) {
        return str == null ? "" : str;
    }
}
