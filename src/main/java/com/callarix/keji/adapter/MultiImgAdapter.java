package com.callarix.keji.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

/**
 * Images by URL, one rounded picture a cell.
 */
public class MultiImgAdapter extends WLQuickAdapter<String, BaseViewHolder> {

    public MultiImgAdapter() {
        super(R.layout.item_multi_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideLoadUtil.loadPathRoundedCorners2(helper.getView(R.id.iv_img), item, 4);
    }
}
