// Plain stand-in for AMap location (device, not rebuilt): the options the client reads (interval, once, address, mock).
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Hight_Accuracy exists here; AMap's SDK also offers Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { Transport }

    public enum GeoLanguage { DEFAULT }

    long interval = 2000;
    boolean onceLocation, needAddress = true, mockEnable, cacheEnable = true;
    /**
     * This stub's client never reads cacheEnable, mode, purpose or geoLanguage; they are only
     * stored.
     */
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose purpose;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        cacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        geoLanguage = language;
        return this;
    }
}
