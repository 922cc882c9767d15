// Stand-in for Amap's 2D map view (not served by the registry): the map view of the 3D stand-in under the 2D SDK's name.
package com.amap.api.maps2d;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends com.amap.api.maps.MapView {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
