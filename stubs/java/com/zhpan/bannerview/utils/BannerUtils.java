// Replacement for BannerViewPager's BannerUtils (not served).
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {
    /** dp to pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
