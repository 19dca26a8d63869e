/*
 * Small string helpers: an emptiness check, a mainland mobile-number format check and list
 * joining.
 */
package com.alnolor.shangmen.until;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtil {

    // null 和 "" 都算空
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // 中国大陆手机号：1 开头的 11 位数字
    public static boolean isMobile(String mobile) {
        // The whole string must be 1, then a digit from 3 to 9, then nine digits: "13812345678"
        // matches and "12812345678" does not.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    // ids 3,7 -> "3,7"
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between items, so an empty list returns "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
