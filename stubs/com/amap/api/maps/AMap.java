// Stand-in for Amap's 3D map SDK (not served by the registry): the map's state: camera, markers and listeners. There is no renderer: the view shows a plain background.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    final View view;
    LatLng target = new LatLng(39.908823, 116.397470);
    float zoom = 10;
    private float minZoom = 3;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnCameraChangeListener cameraListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    AMap(View view) {
        this.view = view;
        MapsInitializer.context = view.getContext().getApplicationContext();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = Math.max(minZoom, update.zoom);
        final CameraPosition p = getCameraPosition();
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(p);
                cameraListener.onCameraChangeFinish(p);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** Metres one screen pixel covers at the camera's centre. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(listener::onMapLoaded);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /** The map view as drawn now. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        main.post(() -> {
            Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            listener.onMapScreenShot(b);
            listener.onMapScreenShot(b, 1);
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMinZoomLevel(float level) {
        minZoom = level;
    }

    /** A custom style needs the renderer: kept, not drawn. */
    public void setMapCustomEnable(boolean enable) {
    }

    public void setCustomMapStylePath(String path) {
    }
}
