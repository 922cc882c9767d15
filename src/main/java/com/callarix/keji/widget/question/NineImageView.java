package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.adapter.MultiImgAdapter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * Five to nine images, three a row, with tap-to-preview of the whole set.
 */
public class NineImageView extends FrameLayout {
    private RecyclerView rvImages;
    private MultiImgAdapter mAdapter;

    public NineImageView(@NonNull Context context) {
        super(context);
        rvImages = new RecyclerView(context);
        addView(rvImages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rvImages.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new MultiImgAdapter();
        rvImages.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GlideLoadUtil.showMulideImg(rvImages.getLayoutManager(), mAdapter.getData(), position);
            }
        });
    }

    public void setUI(List<String> urls) {
        mAdapter.setNewData(urls);
    }
}
