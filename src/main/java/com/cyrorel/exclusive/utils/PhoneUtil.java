package com.cyrorel.exclusive.utils;

public class PhoneUtil {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNumber(String tel) {
        return tel != null && tel.matches("1[3-9]\\d{9}");
    }
}
