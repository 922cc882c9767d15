// Stand-in for Amap's 3D map SDK (not served by the registry): keeps the app's context for the map's resources.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static Context context;

    private MapsInitializer() {
    }
}
