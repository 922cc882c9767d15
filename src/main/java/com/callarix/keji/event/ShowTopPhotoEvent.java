/*
 * Bundles a list of zoom view models, an int index and a save-image flag, each behind a getter and
 * setter.
 */
package com.callarix.keji.event;

import com.callarix.keji.utils.GlideModule.ZoomViewModel;

import java.util.List;

public class ShowTopPhotoEvent {
    private List<ZoomViewModel> mModel;
    /**
     * Defaults to 0; the setter stores any int, with no check against the list size.
     */
    private int mIndex = 0;
    private boolean isShowSaveImg = false;

    public boolean isShowSaveImg() {
        return isShowSaveImg;
    }

    public void setShowSaveImg(boolean showSaveImg) {
        isShowSaveImg = showSaveImg;
    }

    public List<ZoomViewModel> getmModel() {
        return mModel;
    }

    public void setmModel(List<ZoomViewModel> mModel) {
        this.mModel = mModel;
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }
}
