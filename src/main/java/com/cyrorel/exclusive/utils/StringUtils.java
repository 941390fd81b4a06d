package com.cyrorel.exclusive.utils;

import java.util.Collection;
import java.util.Map;

public class StringUtils {

    /**
     * null、空字符串、空集合、空 Map 为空；其他对象都不为空
     */
    public static boolean isEmpty(Object o) {
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        return o == null;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
