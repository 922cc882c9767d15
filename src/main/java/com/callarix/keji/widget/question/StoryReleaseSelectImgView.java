/*
 * Shows the media picked for a story release as a horizontal strip with a count out of 9, and
 * reports list changes to a caller. The adapter data observer reacts to each full refresh. It
 * hides the view when the list is empty, updates the counter and forwards the list to the
 * CallBack. setData, addData and the adapter's own remove button all end in notifyDataSetChanged,
 * so each of them reaches the observer. Tapping a thumbnail opens a multi-image preview at that
 * position.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

public class StoryReleaseSelectImgView extends FrameLayout {
    private StoryReleseImgAdapter mAdapter;
    private RecyclerView rvImages;
    private Context mContext;
    private CallBack mCallBack;
    private TextView tvImgCount;

    public StoryReleaseSelectImgView(@NonNull Context context) {
        super(context);
        init();
    }

    public StoryReleaseSelectImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoryReleaseSelectImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = this.getContext();
        inflate(mContext, R.layout.story_release_select_img, this);
        tvImgCount = findViewById(R.id.tv_img_count);
        rvImages = findViewById(R.id.rv_imgs);
        rvImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new StoryReleseImgAdapter();
        rvImages.setAdapter(mAdapter);
        // Only onChanged is overridden, so item-level notify calls would skip the hiding, counter
        // and callback logic.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // When the list empties, deleteAll is called first and then change with the empty
                // list.
                if (mAdapter.getData().size() == 0) {
                    setVisibility(GONE);
                    if (mCallBack != null) {
                        mCallBack.deleteAll();
                    }
                } else {
                    setVisibility(VISIBLE);
                }
                tvImgCount.setText(mAdapter.getData().size() + "/9");
                if (mCallBack != null) {
                    mCallBack.change(mAdapter.getData());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Prefers the compressed path when set and falls back to the original path,
                    // giving one URL per item so the clicked position lines up.
                    if (!TextUtils.isEmpty(mAdapter.getData().get(i).getCompressPath())) {
                        urls.add(mAdapter.getData().get(i).getCompressPath());
                    } else {
                        urls.add(mAdapter.getData().get(i).getPath());
                    }
                }
                GlideLoadUtil.showMulideImg(rvImages.getLayoutManager(), urls, position);
            }
        });
    }

    /**
     * The callback may stay null; the observer checks it before each use, so changes made before
     * this call are not reported.
     */
    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setData(List<LocalMedia> mSelectList) {
        mAdapter.setNewData(mSelectList);
        mAdapter.notifyDataSetChanged();
    }

    public void addData(List<LocalMedia> medias) {
        // Appends to the list the adapter returns from getData, then notifies so the observer
        // refreshes the counter and the callback.
        mAdapter.getData().addAll(medias);
        mAdapter.notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return mAdapter.getData();
    }

    public interface CallBack {

        void change(List<LocalMedia> medias);

        void deleteAll();
    }
}
