/*
 * Edits the user's photo list in a three-column grid whose items can be reordered by long-press
 * drag, and offers the whole list as the picture edit. mPics is the list handed to the adapter,
 * the one photos are appended to in onActivityResult, and the one getModifyData sends. A data-set
 * observer keeps the grid's fixed footer cell count at 9 minus the photo count. When isAddPic is
 * set, the add-photo flow starts once the grid has been laid out.
 */
package com.callarix.keji.other.view;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.EditUserInfoDragSortAdapter;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.widget.dragsort.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/other/ModifyPicFragment")
public class ModifyPicFragment extends BaseModifyUserInfoFragment {

    @Autowired(name = "isAddPic")
    boolean isAddPic;
    DragSortGridView dragSortGridView;
    List<String> mPics;
    EditUserInfoDragSortAdapter mDragAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_pic);
        // Injection fills isAddPic from the arguments. It has to happen before the posted
        // isAutoAddPic reads the flag.
        ARouter.getInstance().inject(this);

        dragSortGridView = findViewById(R.id.dragGridPic);
        FrameLayout viewAnmi = findViewById(R.id.view_top);
        dragSortGridView.setDragModel(DragSortGridView.DRAG_BY_LONG_CLICK);//拖动模式
        mDragAdapter = new EditUserInfoDragSortAdapter(this);
        dragSortGridView.setAdapter(mDragAdapter);//设置适配器
        dragSortGridView.setNumColumns(3);//设置列数
        dragSortGridView.setAnimFrame(viewAnmi);
        // A null image list is replaced by an empty one. The replacement is not written back into
        // the model.
        mPics = mUserDetailModel.getPersonal().getImages();
        if (mPics == null) {
            mPics = new ArrayList<String>();
        }
        mDragAdapter.setData(mPics);
        // Nine is the photo cap, so the footer count is the number of free slots. For example, 4
        // photos gives 5.
        dragSortGridView.setFootNoPositionChangeItemCount(9-mPics.size());
        mDragAdapter.registerDataSetObserver(mAdapterDataSetObserver);
        // The call is posted so it runs after the grid has been attached and laid out.
        dragSortGridView.post(new Runnable() {
            @Override
            public void run() {
                isAutoAddPic();
            }
        });
    }

    private void isAutoAddPic() {
        // The add flow starts only while there is room. At 9 photos nothing happens.
        if(isAddPic&&mPics.size()<9){

            mDragAdapter.selectAddPic();
        }
    }


    DataSetObserver mAdapterDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();


            // The count is recomputed on every notify. For example, adding a sixth photo drops it
            // from 4 to 3.
            dragSortGridView.setFootNoPositionChangeItemCount(9-mPics.size());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
            if (selectImages != null && selectImages.size() > 0) {
                // Only the first returned image's compressed path is appended. The notify call
                // then triggers the observer above.
                mPics.add(selectImages.get(0).getCompressPath());
                mDragAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The observer is detached with the view so that later adapter notifications do not reach
        // the torn-down grid.
        mDragAdapter.unregisterDataSetObserver(mAdapterDataSetObserver);
    }

    @Override
    UpdateUserinfoParamModel getModifyData() {
        // This always returns a model carrying the full current list, even when nothing was
        // changed.
        UpdateUserinfoParamModel paramModel = createParamModel();
        paramModel.setImages(mPics);
        return paramModel;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.pic;
    }
}
