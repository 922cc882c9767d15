/*
 * Shows groups alphabetically under letter rows with fast-scroll support. setData gives each group
 * a letter from its name, sorts by that letter with "#" last, then flattens the list into
 * mGroupData by inserting a header bean (fristLetter true) before each run of equal letters.
 * getItemViewType picks the letter or group row from that flag, and the fast scroller uses
 * getSectionName and the per-type heights. Tapping a group row passes the row view, whose tag
 * holds its GroupBean, to the OnItemClickListener.
 */
package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.callarix.keji.chat.R;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录，群组列表
 */
public class ChatGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, FastScrollRecyclerView.MeasurableAdapter {
    private static final int GROUP_ITEM = 10001;//群组
    private static final int LETTER_ITEM = 10002;//字母开头
    private Context mContext;
    /**
     * Flattened rows: each letter header bean followed by the groups under that letter.
     */
    private List<GroupInfoModel.GroupBean> mGroupData = new ArrayList<>();//群组列表
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The caller's list is reordered and then emptied, as every bean is moved into mGroupData;
     * rows are appended to whatever mGroupData already holds.
     */
    public void setData(List<GroupInfoModel.GroupBean> groupBeans) {
        for (GroupInfoModel.GroupBean groupBean : groupBeans) {
            groupBean.setLetter(StringUtils.getLetter(groupBean.getName()).toUpperCase());
        }
        // 按首字母冒泡排序，"#"排到最后
        for (int i = 0; i < groupBeans.size(); i++) {
            for (int j = 0; j < groupBeans.size() - i - 1; j++) {
                try {
                    // Swaps a pair when the right letter is not "#" and the left letter is "#" or
                    // has a higher first char; an exception, such as from an empty letter, leaves
                    // that pair as is. Example: "#","B","A" becomes "B","A","#" on the first pass
                    // and "A","B","#" on the second.
                    if (!"#".equals(groupBeans.get(j + 1).getLetter())
                            && (groupBeans.get(j).getLetter().charAt(0) > groupBeans.get(j + 1).getLetter().charAt(0)
                            || "#".equals(groupBeans.get(j).getLetter()))) {
                        // Moves element j one place to the right, past its neighbour.
                        groupBeans.add(j + 1, groupBeans.remove(j));
                    }
                } catch (Exception e) {

                }
            }
        }

        // Each round starts a header with the first remaining letter and moves every bean sharing
        // that letter after it; i-- keeps the index on the element that slid into the removed
        // slot. Example: A-Alpha, A-Apex, B-Beta gives header A, Alpha, Apex, header B, Beta.
        while (groupBeans.size() > 0) {
            GroupInfoModel.GroupBean bean = new GroupInfoModel.GroupBean();
            mGroupData.add(bean);
            bean.setLetter(groupBeans.get(0).getLetter());
            bean.setFristLetter(true);
            for (int i = 0; i < groupBeans.size(); i++) {
                if (TextUtils.equals(bean.getLetter(), groupBeans.get(i).getLetter())) {
                    mGroupData.add(groupBeans.remove(i));
                    i--;
                }
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case GROUP_ITEM: {
                //群组
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_enter, parent, false);
                holder = new GroupViewHolder(view);
                break;
            }
            case LETTER_ITEM: {
                //单个字母
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
                holder = new LetterViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is stored as the row's tag so the click listener can recover the tapped group
        // from the view.
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).tvUserName.setText(mGroupData.get(position).getName());
            GlideLoadUtil.loadPathCircleCrop(((GroupViewHolder) holder).ivHead, mGroupData.get(position).getHeadImage());
            ((GroupViewHolder) holder).mRootView.setTag(mGroupData.get(position));
        } else if (holder instanceof LetterViewHolder) {
            ((LetterViewHolder) holder).tvLetter.setText(mGroupData.get(position).getLetter());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mGroupData.get(position).isFristLetter()) {
            return LETTER_ITEM;
        } else {
            return GROUP_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mGroupData == null ? 0 : mGroupData.size();
    }

    /**
     * Lets the fast scroller work out positions from fixed heights per row type, taken from
     * dimension resources; any other type counts as zero.
     */
    @Override
    public int getViewTypeHeight(RecyclerView recyclerView, @Nullable RecyclerView.ViewHolder viewHolder, int viewType) {
        int height = 0;
        if (viewType == LETTER_ITEM) {
            height = recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_letter);
        } else if (viewType == GROUP_ITEM) {
            height = recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_group);
        }
        return height;
    }

    @Override
    public String getSectionName(int position) {
        // The first row gets an empty section name; later rows show their letter in the scroller
        // popup.
        if (position == 0) {
            return "";
        } else {
            return mGroupData.get(position).getLetter();
        }
    }

    /**
     * 群组
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivHead;//图像
        public TextView tvUserName;//名字

        public View mRootView;//根View

        public GroupViewHolder(View itemView) {
            super(itemView);
            // 隐藏群组列表中不需要的控件
            itemView.findViewById(R.id.view_temp).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_friend_count).setVisibility(View.GONE);

            ivHead = itemView.findViewById(R.id.headimg);
            tvUserName = itemView.findViewById(R.id.username);

            mRootView = itemView;
            // The listener is read when the tap happens, so setOnItemClickListener can be called
            // after holders exist; taps do nothing while it is null.
            mRootView.setOnClickListener(new View.OnClickListener() {
                //注意参数，括号内参数类型为View，不是TextView
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(view);
                    }
                }
            });
        }
    }

    /**
     * 字母
     */
    class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLetter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);

        }
    }

    /**
     * 单击事件监听
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view);
    }


}
