// Plain stand-in for AMap geocode service (not rebuilt): answers a reverse query on the main looper with an address made from its point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        main = new Handler(context.getMainLooper());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** 1000 is the service's success code. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        main.post(() -> {
            if (listener != null)
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(query.point)), 1000);
        });
    }
}
