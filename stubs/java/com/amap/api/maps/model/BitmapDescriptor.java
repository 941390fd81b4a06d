// Plain stand-in for AMap map (renderer, not rebuilt): a marker image, kept as what it was made from; nothing is drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
