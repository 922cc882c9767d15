/*
 * Shows the images picked for a new question in a three-column grid and reports each change of
 * that list to a host through CallBack. setData, addData and removals made by the adapter's close
 * buttons all end in notifyDataSetChanged. That notification reaches the data observer registered
 * in init, which hides the view when the list is empty, shows it otherwise, and passes the current
 * list on. Tapping an image opens a viewer over all the picked images, starting at the tapped one.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：问题发布界面，选取图片控件
 */
public class QuestionReleaseSelectImgView extends FrameLayout {

    private Context mContext;

    private CallBack mCallBack;
    private RecyclerView rvImages;

    private QuestionReleseImgAdapter mAdapter;

    public interface CallBack {
        void change(List<LocalMedia> list);
        void deleteAll();
    }

    public QuestionReleaseSelectImgView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionReleaseSelectImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionReleaseSelectImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
         inflate(mContext,R.layout.question_release_select_img,this);
         rvImages = findViewById(R.id.rv_imgs);
         rvImages.setLayoutManager(new GridLayoutManager(mContext,3));
         mAdapter = new QuestionReleseImgAdapter();
         rvImages.setAdapter(mAdapter);

        // The column count here must match the GridLayoutManager span of 3 above; the spacing is
        // 2dp converted to pixels for the current screen.
        rvImages.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 2), false));

        // Only onChanged is overridden, so this logic runs on full data-set notifications, which
        // is what each mutation path in these files sends; range-specific notifications would not
        // reach it.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // With zero images the view goes GONE and deleteAll fires before change, so the
                // host sees deleteAll and then change with an empty list.
                if(mAdapter.getData().size()==0){
                    setVisibility(GONE);
                     if(mCallBack!=null ){
                         mCallBack.deleteAll();
                     }
                }else{
                    setVisibility(VISIBLE);
                }

                if(mCallBack!=null ){
                    mCallBack.change(mAdapter.getData());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Builds one URL per item in adapter order, preferring the compressed path and
                 // falling back to the original path when it is null or empty, so the clicked
                 // position indexes the same image in urls.
                 List<String> urls = new ArrayList<>();
                for(int i = 0 ;i<mAdapter.getData().size();i++){
                    if(!TextUtils.isEmpty(mAdapter.getData().get(i).getCompressPath())){
                        urls.add(mAdapter.getData().get(i).getCompressPath());
                    }else{
                        urls.add(mAdapter.getData().get(i).getPath());
                    }

                }
                GlideLoadUtil.showMulideImg(rvImages.getLayoutManager(), urls, position,false);
            }
        });
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setData(List<LocalMedia> list) {
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    public void addData(List<LocalMedia> list) {
        // Appends to the adapter's list in place; the single notifyDataSetChanged below then
        // triggers the observer once for the whole batch.
        mAdapter.getData().addAll(list);


        mAdapter.notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
       return mAdapter.getData();
    }
}
