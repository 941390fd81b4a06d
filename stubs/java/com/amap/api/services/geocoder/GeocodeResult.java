// Plain stand-in for AMap geocode service (not rebuilt): a forward geocode's answer (the app asks for none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
