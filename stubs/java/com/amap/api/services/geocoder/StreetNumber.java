// Plain stand-in for AMap geocode service (not rebuilt): the street part of an address; a bare position gives no house number.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street;

    StreetNumber(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return "";
    }
}
