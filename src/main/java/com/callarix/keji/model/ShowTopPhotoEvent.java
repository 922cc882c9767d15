/*
 * Mutable holder for a list of ZoomViewModel items and the GPreviewBuilder options that go with
 * it: an int index, a show-save-image flag and an indicator type. Unless a setter changes them,
 * the index is 0, the flag is true and the indicator is Dot; the list starts null and is stored by
 * reference.
 */
package com.callarix.keji.model;

import com.previewlibrary.GPreviewBuilder;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;

import java.util.List;

public class ShowTopPhotoEvent {
    private List<ZoomViewModel> mModel;
    private int mIndex=0;
    private boolean isShowSaveImg=true;
    private GPreviewBuilder.IndicatorType type= GPreviewBuilder.IndicatorType.Dot;

    public GPreviewBuilder.IndicatorType getType() {
        return type;
    }

    public void setType(GPreviewBuilder.IndicatorType type) {
        this.type = type;
    }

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
