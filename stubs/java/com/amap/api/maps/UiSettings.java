// Plain stand-in for AMap map (renderer, not rebuilt): which map controls would show.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
