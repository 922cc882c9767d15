/*
 * Backs a draggable grid of the user's profile images, held as path strings, and appends an
 * add-camera tile while fewer than eight images are present. The grid asks getCount and getView
 * for cells, and getView decides per position whether to draw the add tile or an image. Tapping
 * the add tile opens the image picker from the owning activity. Tapping an image offers a menu to
 * view it full-screen or, when more than one image exists, to remove it through removeImg. Drag
 * reordering goes through onDataModelMove, which edits the same list that getData returns.
 */
package com.callarix.keji.module.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.chat.weight.dragsort.DragAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoDragSortAdapter extends DragAdapter {

    /**
     * Image paths in display order. The list stays null until setData or addData is called, and
     * setData keeps the caller's list object, so drags and removals also change the caller's list.
     */
    private List<String> mData;
    private EditUserInfoActivity mActivity;

    public EditUserInfoDragSortAdapter(EditUserInfoActivity editUserInfoActivity) {
        mActivity = editUserInfoActivity;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(String path) {
        // Creating the list lazily lets addData work before any setData. Once the eighth path is
        // added, getCount stops offering the add tile.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(path);
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public void onDataModelMove(int from, int to) {
        // Removing and then inserting moves a single entry: moving 0 to 2 in [A, B, C] first gives
        // [B, C] and then [B, C, A].
        String model = mData.remove(from);
        mData.add(to, model);
    }

    @Override
    public int getCount() {
        // The cell count is the image count plus one add tile, with images capped at eight. A null
        // list gives 1 cell, 3 images give 4 cells with the add tile at position 3, and 8 images
        // give 8 cells with no add tile.
        if (mData == null) {
            return 1;
        } else if (mData.size() < 8) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    /**
     * Caches the looked-up views of one cell and is stored as the cell's tag, so recycled cells
     * skip findViewById.
     */
    class ViewHolder {
        public View rootView;
        ImageView imageView;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.album_img);
            rootView = view.findViewById(R.id.root_view);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when the grid offers none to recycle. A recycled view
        // already carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_edit_user_info_head_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Matches exactly the extra cell that getCount adds. That is the position equal to the
        // image count while there are fewer than eight images, or position 0 while the list is
        // null.
        if (mData == null || (mData.size() == position && mData.size() < 8)) {
            GlideApp.with(holder.imageView).load(R.mipmap.add_camera).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens single-image selection with a square crop; the activity's result
                    // handler must check the same request code, PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(false)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(true)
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
            });
        } else {
            GlideLoadUtil.loadPathRoundedCorners(holder.imageView, mData.get(position), 20);

            // The path is stored on the view under its own key. The click listener then reads the
            // path bound at click time, which stays correct after the cell is recycled for another
            // position.
            holder.imageView.setTag(R.id.edit_head_img, mData.get(position));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final String tag = (String) view.getTag(R.id.edit_head_img);
                    // With more than one image, the menu's item 0 views the image and item 1
                    // removes it. With a single image a different menu is shown, and every choice
                    // in it views the image, so the last image cannot be removed from here.
                    if (mData.size() > 1) {
                        new MaterialDialog.Builder(mActivity)
                                .items(R.array.edit_headimg)
                                .tag(tag)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        String tag = (String) dialog.getTag();
                                        if (which == 0) {
                                            showTopImg(tag, view);
                                        } else if (which == 1) {
                                            removeImg(tag);
                                        }
                                    }
                                })
                                .positiveText("取消")
                                .show();
                    } else {
                        new MaterialDialog.Builder(mActivity)
                                .items(R.array.edit_headimg_remove)
                                .tag(tag)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        String tag = (String) dialog.getTag();
                                        showTopImg(tag, view);
                                    }
                                })
                                .positiveText("取消")
                                .show();
                    }
                }
            });
        }

        return convertView;
    }

    public void removeImg(String url) {
        // List.remove(Object) drops only the first equal path, so when two paths are identical one
        // of them remains.
        mData.remove(url);
        notifyDataSetChanged();
    }

    public void showTopImg(String url, View view) {
        GlideLoadUtil.showTopImgSingle(view, url);
    }
}
