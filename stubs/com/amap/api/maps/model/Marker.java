// Stand-in for Amap's 3D map SDK (not served by the registry): a marker on the map, at a point or fixed at a screen position.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Marker {
    private static int ids;
    private final String id = "Marker" + (++ids);
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private float zIndex;
    private int[] pixels;
    private Animation animation;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.position = options.position;
        this.icon = options.icon;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return new ArrayList<>(icon == null ? Collections.emptyList() : Collections.singletonList(icon));
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Keeps the marker at this screen position while the map moves. */
    public void setPositionByPixels(int x, int y) {
        pixels = new int[]{x, y};
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Animations are drawn by the map's renderer: there is none, so it ends at once. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
        owner.remove(this);
    }
}
