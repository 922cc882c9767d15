/*
 * Adapter over a list of strings whose rows are inflated from item_horizontal_pic through
 * BaseQuickAdapter.
 */
package com.callarix.keji.widget.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.wllibrary.R;

public class HorizontalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HorizontalPicAdapter() {
        super(R.layout.item_horizontal_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
