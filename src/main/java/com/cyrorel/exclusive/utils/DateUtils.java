package com.cyrorel.exclusive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 结束时间不早于开始时间时返回 true；时间为 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd HH:mm"，
     * 无法解析时返回 false
     */
    public static boolean compareDate(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        return s != null && e != null && !e.before(s);
    }

    private static Date parse(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
