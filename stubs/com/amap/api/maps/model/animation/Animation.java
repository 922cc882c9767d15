// Stand-in for Amap's 3D map SDK (not served by the registry): a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
