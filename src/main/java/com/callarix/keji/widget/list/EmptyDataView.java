/*
 * Builds the list's empty-state view with the context held in WLLibrary, swapping in the given
 * message only when it is non-empty.
 */
package com.callarix.keji.widget.list;

import android.text.TextUtils;
import android.view.View;

import com.callarix.keji.WLLibrary;

/**
 * 空数据显示
 */
public class EmptyDataView {

    public static View emptyDataView(String msg) {
        System.out.println(System.currentTimeMillis() + " --EmptyDataView");
        EmptyDataViewGroup emptyDataViewGroup = new EmptyDataViewGroup(WLLibrary.mContext);
        // A null or empty msg keeps the group's built-in placeholder text.
        if (!TextUtils.isEmpty(msg)) {
            emptyDataViewGroup.setEmptyMsg(msg);
        }
        System.out.println(System.currentTimeMillis() + " --EmptyDataView");
        return emptyDataViewGroup;
    }

}
