// Stand-in for Amap's 3D map SDK (not served by the registry): a marker's scale animation.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
