// Stand-in for Amap's 3D map SDK (not served by the registry): the map's controls and gestures.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, tilt = true, rotate = true, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
