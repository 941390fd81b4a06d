// Plain stand-in for AMap location (device, not rebuilt): a fix with AMap's error code and address fields.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String address = "", city = "", district = "", street = "", streetNum = "";

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(Location fix, boolean needAddress) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
        if (needAddress) {
            RegeocodeAddress a = new RegeocodeAddress(new LatLonPoint(getLatitude(), getLongitude()));
            address = a.getFormatAddress();
            city = a.getCity();
            district = a.getDistrict();
            street = a.getStreetNumber().getStreet();
            streetNum = a.getStreetNumber().getNumber();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** No POI is known near a bare position. */
    public String getPoiName() {
        // Always empty in this stub, unlike AMap's SDK, which can give the name of a nearby point
        // of interest.
        return "";
    }
}
