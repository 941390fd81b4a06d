package com.cyrorel.exclusive.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功    能: 十进制精确运算，参数与结果都是数字字符串
 */
public class NumberUtils {

    public static String multiply(String a, String b) {
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static String scale(String value, int scale) {
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
