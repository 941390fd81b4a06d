/*
 * Returns true only for exactly "1"; null throws NullPointerException.
 */
package com.pelsaren.qchsqs.util;

public class StringFlags {

    public static boolean isTrueString(String string) {
        return string.equals("1");
    }
}
