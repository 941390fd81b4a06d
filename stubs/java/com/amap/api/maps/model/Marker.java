// Plain stand-in for AMap map (renderer, not rebuilt): a marker on the map, removed from it by remove().
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private final MarkerOptions options;
    private int pixelX = -1, pixelY = -1;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    /** Pins the marker to a screen pixel, whatever the camera does. */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void remove() {
        map.remove(this);
    }
}
