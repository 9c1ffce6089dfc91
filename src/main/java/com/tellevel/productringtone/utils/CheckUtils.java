/*
 * Keeps one compiled phone pattern and tests input against it.
 */
package com.tellevel.productringtone.utils;

import java.util.regex.Pattern;

/**
 * @Description: 输入检查工具类
 */
public class CheckUtils {

    /**
     * 手机号: 11位, 1开头, 第二位3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkPhone(String phone) {
        // Null is rejected before matching, and matches() needs the whole string to fit:
        // "13912345678" passes, "12345678901" fails.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
