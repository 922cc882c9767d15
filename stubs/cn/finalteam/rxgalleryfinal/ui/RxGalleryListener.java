// Stand-in for RxGalleryFinal (not served by the registry): holds the listener told about image checks
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

public class RxGalleryListener {
    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IMultiImageCheckedListener mMultiImageCheckedListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public void setMultiImageCheckedListener(IMultiImageCheckedListener listener) {
        mMultiImageCheckedListener = listener;
    }

    public IMultiImageCheckedListener getMultiImageCheckedListener() {
        return mMultiImageCheckedListener;
    }
}
