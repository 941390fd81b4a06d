// Replacement for BannerViewPager's BannerUtils (not served), under the name FragmentHome uses.
package com.zhpan.bannerview.c;

import android.content.res.Resources;

public class a {
    /** dp to pixels, rounded. */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
