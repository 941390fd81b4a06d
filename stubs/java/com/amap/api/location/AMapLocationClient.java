// Plain stand-in for AMap location (device, not rebuilt): reports the position Android's LocationManager last knew, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable fix = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** May be called from any thread: the fix is taken and delivered on the main looper. */
    public void startLocation() {
        main.removeCallbacks(fix);
        main.post(fix);
    }

    public void stopLocation() {
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest last-known position of any provider; without one, error 12 as the SDK gives it. */
    private void locate() {
        Location last = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: it knows no position
            }
        }
        if (!option.onceLocation) main.postDelayed(fix, option.interval);
        AMapLocation result = last == null ? new AMapLocation(12, "no known position")
                : !option.mockEnable && last.isFromMockProvider() ? new AMapLocation(15, "mock position refused")
                : new AMapLocation(last, option.needAddress);
        if (listener != null) listener.onLocationChanged(result);
    }
}
