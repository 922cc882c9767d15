/*
 * Carries a view group and a home list item model in public fields.
 */
package com.callarix.keji.event;

import android.view.ViewGroup;

import com.callarix.keji.model.HomeListItemModel;

/**
 * 在最上面显示图片
 */

public class ShowTopImgEvent {
    public ViewGroup mViewGroup;
    public HomeListItemModel mModel;
}
