/*
 * Feeds a drag-sortable grid of nine image tiles from a list of image paths. Positions inside the
 * list show the image with a delete button, and later positions show an add tile that opens the
 * gallery through the fragment. Dragging calls onDataModelMove to reorder the same list, so
 * getData returns the new order. Tapping an image previews it, and deleting asks for confirmation
 * first.
 */
package com.callarix.keji.other.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.chat.weight.dragsort.DragAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoDragSortAdapter extends DragAdapter  {

    private Fragment mActivity;
    /**
     * Image paths in display order, or null until setData or addData is called.
     */
    private List<String> mData;

    public EditUserInfoDragSortAdapter(Fragment context) {
        mActivity = context;
    }

    public void setData(List<String> data){
        mData=data;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first add, so adding works before any setData.
     */
    public void addData(String item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public void onDataModelMove(int fromPosition, int toPosition) {
        try{
            String temp = mData.remove(fromPosition);
            mData.add(toPosition, temp);

        }catch (Exception e){

        }

    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // 创建项布局
            convertView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.item_edit_user_info_head_img, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
        // Margins are reset first because recycled views still carry the margins of their last
        // position.
        layoutParams.setMargins(0, 0, 0, 0);
        //横向间距
        int leftRight=UIUtils.dip2px(8)/3;
        //竖向间距
        int topBottom=UIUtils.dip2px(8)/3;

        // Column gaps: column 0 gets a right margin, column 2 a left one, and the middle column
        // half on each side, so both gaps are the same width. If dip2px(8) gave 24, leftRight is 8
        // and the middle cell gets 4 on each side.
        int index=position%3;
        if (index==0){
            layoutParams.rightMargin=leftRight;
        }
        if (index==1){
            layoutParams.leftMargin=leftRight/2;
            layoutParams.rightMargin=leftRight/2;
        }
        if (index==2){
            layoutParams.leftMargin=leftRight;
        }

        // Rows use the same split: row 0 pads below, row 2 above and row 1 half each way.
        int topBottomIndex=position/3;
        if (topBottomIndex==0){
            layoutParams.bottomMargin=topBottom;
        }
        if (topBottomIndex==1){
            layoutParams.topMargin=topBottom/2;
            layoutParams.bottomMargin=topBottom/2;
        }
        if (topBottomIndex==2){
            layoutParams.topMargin=topBottom;
        }

        if (mData != null && position < mData.size()) {
            viewHolder.ivClose.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners2(viewHolder.imageView, mData.get(position),6);
            // The path is kept on the views themselves so that listeners on a recycled view read
            // the path of its current binding.
            viewHolder.imageView.setTag(R.id.edit_head_img,mData.get(position));
            viewHolder.ivClose.setTag(R.id.edit_head_img,mData.get(position));
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //预览头像
                    String imgUrl = (String) v.getTag(R.id.edit_head_img);
                    showTopImg(imgUrl,v);
                }
            });

            viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除头像
                    String imgUrl = (String) v.getTag(R.id.edit_head_img);
                    new MaterialDialog.Builder(v.getContext())
                            .content("是否删除此图片？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The path is read when the close button is tapped, not when
                                    // the dialog is confirmed.
                                    removeImg(imgUrl);
                                }
                            })
                            .show();
                }
            });

        } else {
            // Empty cells show the add drawable, hide the close button and open the picker when
            // tapped.
            GlideLoadUtil.loadPath(viewHolder.imageView, R.drawable.ic_userlnfo_edit_pictures_add_n);
            viewHolder.ivClose.setVisibility(View.GONE);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择添加的头像
                    selectAddPic();
                }
            });
        }
        return convertView;
    }

    /**
     * Removes the first path equal to the given string, then redraws the grid.
     */
    public void removeImg(String imgUrl){
        mData.remove(imgUrl);
        notifyDataSetChanged();
    }

    public void showTopImg(String imageUrl, View v){
        GlideLoadUtil.showTopImgSingle(v,imageUrl);
    }

    /**
     * Opens the gallery for a single image, cropped to a square and compressed. The result comes
     * back to the fragment with request code PictureConfig.CHOOSE_REQUEST.
     */
    public void selectAddPic(){
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Caches the cell's views on the convertView tag to avoid repeated lookups.
     */
    class ViewHolder {
        ImageView imageView,ivClose;
        View rootView;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.album_img);
            rootView = view.findViewById(R.id.root_view);
            ivClose = view.findViewById(R.id.iv_close);
        }
    }
}
