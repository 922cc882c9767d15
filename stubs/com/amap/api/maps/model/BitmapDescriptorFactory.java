// Stand-in for Amap's 3D map SDK (not served by the registry): makes marker images from bitmaps and resources.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.MapsInitializer;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(MapsInitializer.context.getResources(), resId));
    }
}
