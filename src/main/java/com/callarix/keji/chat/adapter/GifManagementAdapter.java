/*
 * Shows the user's stickers in a list, with Glide loading each image, and keeps one empty bean at
 * the end that is drawn as an "add" tile whose tap calls selectGif. changeDel starts delete mode:
 * it removes that last bean and clears every selection. In delete mode, taps toggle each bean's
 * selectDelete flag and report through setDelBtn whether any bean is still marked. removeGif drops
 * the marked beans, and cancelDel ends delete mode by appending a new empty bean. The two must be
 * called as a pair so the list ends with the add tile only outside delete mode.
 */
package com.callarix.keji.chat.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.callarix.keji.chat.R;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图管理adapter
 */
public class GifManagementAdapter extends RecyclerView.Adapter<GifManagementAdapter.ViewHolder> {
    /**
     * Backing list. Outside delete mode its last element is the empty add-tile bean, not a
     * sticker. getData hands out this same list object.
     */
    ArrayList<GifListModel.EmojiListBean> mBeans = new ArrayList<>();
    private OnClickListener mOnClickListener;
    /**
     * Set by changeDel and cleared by cancelDel; onBindViewHolder reads it to choose between
     * delete-mode and normal rendering.
     */
    private boolean isDelFalg = false;

    public GifManagementAdapter(List<GifListModel.EmojiListBean> data) {
        if (data != null) {
            mBeans.addAll(data);
        }
        // The trailing empty bean is what onBindViewHolder draws as the add tile at the last
        // position.
        mBeans.add(new GifListModel.EmojiListBean());
    }

    /**
     * Replaces all beans (null counts as empty, leaving only the add tile), re-appends the
     * add-tile bean and redraws every row.
     */
    public void setData(List<GifListModel.EmojiListBean> data) {
        mBeans.clear();
        if (data != null) {
            mBeans.addAll(data);
        }
        mBeans.add(new GifListModel.EmojiListBean());
        notifyDataSetChanged();
    }

    public void addData(GifListModel.EmojiListBean bean) {
        try {
            // Inserts before the add-tile bean so it stays last. Example: 3 stickers plus the tile
            // (size 4) puts the new bean at index 3; size becomes 5, so size-2 = 3 is reported
            // inserted.
            mBeans.add(mBeans.size() - 1, bean);
            notifyItemInserted(mBeans.size() - 2);
            // Rebinds the new row and the add tile after it, because the normal-mode binding
            // depends on whether a position is the last one.
            notifyItemRangeChanged(mBeans.size() - 2, 2);
        } catch (Exception e) {

        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_* attributes from the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_gif_managment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // In delete mode the add-tile bean has already been removed, so every row here, including
        // the last, is a sticker.
        if (isDelFalg) {
            viewHolder.ivChange.setVisibility(View.VISIBLE);
            if (mBeans.get(i).isSelectDelete()) {
                //展示删除状态
                viewHolder.viewMengBan.setVisibility(View.VISIBLE);
                viewHolder.ivChange.setImageResource(R.drawable.ic_gif_manager_h);
                // Scales the change icon from 90% to 120% around its centre, once, for 200 ms
                // after a 100 ms delay, when a row is drawn as marked.
                Animation animation = new ScaleAnimation(0.9f,1.2f,0.9f,1.2f,
                        Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                animation.setDuration(200);//设置动画持续时间
                animation.setStartOffset(100);
                animation.setRepeatCount(0);
                // Stops any animation left on this recycled view before starting the new one.
                viewHolder.ivChange.clearAnimation();
                viewHolder.ivChange.startAnimation(animation);
            } else {
                viewHolder.viewMengBan.setVisibility(View.GONE);
                viewHolder.ivChange.setImageResource(R.drawable.ic_gif_manager_n);
            }
            // The position goes into the tag so the click reads the position bound at click time.
            viewHolder.mRootView.setTag(i);
            viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    mBeans.get(position).setSelectDelete(!mBeans.get(position).isSelectDelete());
                    notifyItemChanged(position);
                    // Reports false first, then true as soon as any marked bean is found, so the
                    // last call reflects the whole list. Example: unmarking the only marked bean
                    // leaves just the false call.
                    mOnClickListener.setDelBtn(false);
                    for (GifListModel.EmojiListBean bean : mBeans) {
                        if (bean.isSelectDelete()) {
                            mOnClickListener.setDelBtn(true);
                            return;
                        }
                    }
                }
            });
            GlideApp.with(viewHolder.ivGif).asBitmap().load(mBeans.get(i).getUrl()).into(viewHolder.ivGif);

        } else {
            viewHolder.viewMengBan.setVisibility(View.GONE);
            viewHolder.ivChange.setVisibility(View.GONE);
            // Only the last position is the add tile; every earlier row is a sticker with no click
            // action.
            if (i != (mBeans.size() - 1)) {
                GlideApp.with(viewHolder.ivGif).asBitmap().load(mBeans.get(i).getUrl()).into(viewHolder.ivGif);
                // Clears any listener left from the add tile or from delete mode on this recycled
                // holder.
                viewHolder.mRootView.setOnClickListener(null);
            } else {
                // Cancels any pending Glide load into this recycled view so a late sticker image
                // cannot replace the add icon.
                GlideApp.with(viewHolder.ivGif).clear(viewHolder.ivGif);
                viewHolder.ivGif.setImageResource(R.drawable.chat_add_xpression_icon_n);
                viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) {
                            mOnClickListener.selectGif();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Holds the sticker image, the change icon, the overlay shown on marked rows, and the row root
     * that takes the clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGif, ivChange;
        View viewMengBan, mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGif = itemView.findViewById(R.id.iv_gif);
            viewMengBan = itemView.findViewById(R.id.view_mengban);
            ivChange = itemView.findViewById(R.id.iv_change);
            mRootView = itemView;
        }
    }

    /**
     * selectGif runs when the add tile is tapped. setDelBtn receives whether any sticker is
     * currently marked for deletion.
     */
    public interface OnClickListener {
        void selectGif();

        void setDelBtn(boolean b);
    }

    /**
     * Returns the live list itself. Outside delete mode, its last element is the add-tile bean.
     */
    public ArrayList<GifListModel.EmojiListBean> getData() {
        return mBeans;
    }

    /**
     * Removes the last element, which is the add-tile bean when called from normal mode, and
     * unmarks all beans so delete mode starts with nothing selected.
     */
    public void changeDel() {
        isDelFalg = true;
        mOnClickListener.setDelBtn(false);
        mBeans.remove(mBeans.size()-1);
        for (GifListModel.EmojiListBean model : mBeans) {
            model.setSelectDelete(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a new add-tile bean. Selection flags are left as they are.
     */
    public void cancelDel() {
        isDelFalg = false;
        mBeans.add(new GifListModel.EmojiListBean());
        notifyDataSetChanged();
    }

    /**
     * Removes every bean whose selectDelete flag is set. The i-- makes the loop check again the
     * index that the next bean has shifted into. Example: flags [T,T,F] removes index 0, checks
     * index 0 again, removes it, then keeps the F bean.
     */
    public void removeGif(List<String> ids) {
        mOnClickListener.setDelBtn(false);
        for (int i = 0; i < mBeans.size(); i++) {
            if(mBeans.get(i).isSelectDelete()){
                mBeans.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }
}
