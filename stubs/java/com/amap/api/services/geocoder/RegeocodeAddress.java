// Plain stand-in for AMap geocode service (not rebuilt): an address made from a point's coordinates, coarser for city and district.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class RegeocodeAddress {
    private final LatLonPoint point;

    public RegeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    private String at(int digits) {
        return String.format(Locale.US, "%." + digits + "f,%." + digits + "f", point.getLatitude(), point.getLongitude());
    }

    public String getFormatAddress() {
        return at(6);
    }

    public String getCity() {
        return at(1);
    }

    public String getDistrict() {
        return at(2);
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(at(4));
    }
}
