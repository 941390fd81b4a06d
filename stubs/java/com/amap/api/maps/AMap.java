// Plain stand-in for AMap map (renderer, not rebuilt): the map's camera, markers, own position and listeners; nothing is drawn.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle style;
    private LocationSource source;
    OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The camera jumps at once; the listener hears of it on the main looper, as from the render thread. */
    public void moveCamera(CameraPosition update) {
        camera = update;
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(update);
                cameraListener.onCameraChangeFinish(update);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on a marker goes through here to the click listener (a test taps this way). */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void clear() {
        markers.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    /** Turning it on asks the source for positions; off lets the source go. */
    public void setMyLocationEnabled(boolean enabled) {
        if (source == null) return;
        if (enabled) source.activate(this::showMyLocation);
        else source.deactivate();
    }

    private void showMyLocation(Location location) {
        int type = style == null ? 0 : style.getMyLocationType();
        if (type > 0 && type < 5)
            moveCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }
}
