package com.cyrorel.exclusive.utils;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Utils.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
