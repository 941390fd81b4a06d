// Plain stand-in for AMap location (device, not rebuilt): receives each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
