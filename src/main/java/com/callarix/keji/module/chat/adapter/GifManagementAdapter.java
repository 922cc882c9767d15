/*
 * Shows a grid of saved GIFs plus a trailing "add" tile, and supports a delete mode in which tiles
 * can be marked and removed. Outside delete mode, the list ends with an empty placeholder bean
 * that stands for the add tile. changeDel drops that placeholder and clears every mark, and
 * cancelDel appends a new placeholder. In delete mode, a tap toggles a bean's mark and reports
 * through setDelBtn whether any bean is marked, and removeGif then drops all marked beans. Outside
 * delete mode, only the add tile responds to taps, by calling selectGif.
 */
package com.callarix.keji.module.chat.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.model.GifListModel;

import java.util.ArrayList;
import java.util.List;

public class GifManagementAdapter extends RecyclerView.Adapter<GifManagementAdapter.ViewHolder> {
    /**
     * True between changeDel and cancelDel. onBindViewHolder uses it to decide whether tiles show
     * the mark icon and whether the last tile acts as the add tile.
     */
    private boolean isDelFalg = false;
    private OnClickListener mOnClickListener;
    ArrayList<GifListModel.DataBean.GifViewListBean> mBeans = new ArrayList<>();

    public GifManagementAdapter(List<GifListModel.DataBean.GifViewListBean> beans) {
        if (beans != null) {
            mBeans.addAll(beans);
        }
        // The placeholder bean carries no URL. onBindViewHolder recognises it by its position as
        // the last item, not by its content.
        GifListModel.DataBean.GifViewListBean dataBean = new GifListModel.DataBean.GifViewListBean();
        mBeans.add(dataBean);
    }

    public void setData(List<GifListModel.DataBean.GifViewListBean> beans) {
        mBeans.clear();
        if (beans != null) {
            mBeans.addAll(beans);
        }
        GifListModel.DataBean.GifViewListBean dataBean = new GifListModel.DataBean.GifViewListBean();
        mBeans.add(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Inserts before the placeholder so the add tile stays last. For example, with 3 GIFs plus the
     * placeholder, the new bean lands at index 3 and the placeholder moves to 4. The range update
     * then rebinds both at their new positions.
     */
    public void addData(GifListModel.DataBean.GifViewListBean data) {
        try {
            mBeans.add(mBeans.size() - 1, data);
            notifyItemInserted(mBeans.size() - 2);
            notifyItemRangeChanged(mBeans.size() - 2, 2);
        } catch (Exception e) {
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gif_managment, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (isDelFalg) {
            holder.ivChange.setVisibility(View.VISIBLE);
            // A marked tile gets the overlay, the highlighted icon and a short scale pop from 0.9
            // to 1.2 around its centre.
            if (mBeans.get(position).isSelectDelete()) {
                holder.viewMengBan.setVisibility(View.VISIBLE);
                holder.ivChange.setImageResource(R.mipmap.ic_gif_manager_h);
                //动画
                Animation animation = new ScaleAnimation(0.9F, 1.2F, 0.9F, 1.2F, Animation.RELATIVE_TO_SELF,
                        0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(200); //时间
                animation.setStartOffset(100); // 开始时间
                animation.setRepeatCount(0); // 循环次数
                holder.ivChange.clearAnimation();
                holder.ivChange.startAnimation(animation);


            } else {
                holder.viewMengBan.setVisibility(View.GONE);
                holder.ivChange.setImageResource(R.mipmap.ic_gif_manager_n);
            }

            // The position is stored as the tag at bind time, and the tapped bean is looked up by
            // that index.
            holder.mRootView.setTag(position);
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    mBeans.get(index).setSelectDelete(!mBeans.get(index).isSelectDelete());
                    notifyItemChanged(index);

                    // The button is first reported off, then the scan reports it on and stops at
                    // the first marked bean, so the last call always reflects whether any mark
                    // remains. mOnClickListener is used here, in changeDel and in removeGif
                    // without a null check, so setOnClickListener has to be called first.
                    mOnClickListener.setDelBtn(false);
                    //只要集合中有一个是true,右下角的按钮就设置为true
                    for (GifListModel.DataBean.GifViewListBean mBean : mBeans) {
                        if (mBean.isSelectDelete()) {
                            mOnClickListener.setDelBtn(true);
                            return;
                        }
                    }
                }
            });
            GlideApp.with(holder.ivGif).asBitmap().load(mBeans.get(position).getUrl()).into(holder.ivGif);

        } else {
            holder.viewMengBan.setVisibility(View.GONE);
            holder.ivChange.setVisibility(View.GONE);

            //判断是否是最后一个,最后一个显示添加按钮,其他正常显示
            if (position == mBeans.size() - 1) {
                // Any pending Glide load on a recycled view is cleared first, so that a late GIF
                // bitmap cannot replace the add icon.
                GlideApp.with(holder.ivGif).clear(holder.ivGif);
                holder.ivGif.setImageResource(R.mipmap.chat_add_xpression_icon_n);
                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) {
                            mOnClickListener.selectGif();
                        }
                    }
                });

            } else {
                GlideApp.with(holder.ivGif).asBitmap().load(mBeans.get(position).getUrl()).into(holder.ivGif);
                // The listener is removed so that a recycled view that used to be the add tile
                // does not open the picker from a normal GIF tile.
                holder.mRootView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    public ArrayList<GifListModel.DataBean.GifViewListBean> getData() {
        return mBeans;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGif;
        View viewMengBan;
        ImageView ivChange;
        View mRootView;


        public ViewHolder(View itemView) {
            super(itemView);
            ivGif = itemView.findViewById(R.id.iv_gif);
            viewMengBan = itemView.findViewById(R.id.view_mengban);
            ivChange = itemView.findViewById(R.id.iv_change);
            mRootView = itemView;

        }
    }

    /**
     * Calls must alternate with cancelDel. Each call removes the last bean, which is the
     * placeholder only while delete mode is off.
     */
    public void changeDel() {
        isDelFalg = true;
        mOnClickListener.setDelBtn(false);
        mBeans.remove(mBeans.size() - 1);
        for (GifListModel.DataBean.GifViewListBean mBean : mBeans) {
            mBean.setSelectDelete(false);
        }
        notifyDataSetChanged();
    }

    public void cancelDel() {
        isDelFalg = false;
        GifListModel.DataBean.GifViewListBean dataBean = new GifListModel.DataBean.GifViewListBean();
        mBeans.add(dataBean);
        notifyDataSetChanged();
    }

    public void removeGif(String id) {
        // The delete button is reported off because no marked bean will remain after this method.
        mOnClickListener.setDelBtn(false);
        //让可删除标识位true的图片都移除
        for (int i = 0; i < mBeans.size(); i++) {
            if (mBeans.get(i).isSelectDelete()) {
                mBeans.remove(i);
                // Stepping i back after a removal re-checks the index that the next bean slid
                // into, so adjacent marks are all removed. For example, marks at 1 and 2 both go.
                i = i - 1;
            }
        }
        notifyDataSetChanged();
    }


    public interface OnClickListener {
        void selectGif();

        void setDelBtn(boolean bool);
    }
}
