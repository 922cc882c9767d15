/*
 * Shows groups as an alphabetical list, with a letter header row before each run of groups that
 * share an initial. setData works out an upper-case letter from each group name and sorts by that
 * letter with "#" entries last. It then flattens the result into mGroupData with one header bean
 * per letter. getItemViewType tells headers from group rows by their FristLetter flag, and the
 * fast-scroll methods read the same list for section labels and row heights. Clicks on group rows
 * reach the registered listener with the row view, whose tag holds the group bean.
 */
package com.callarix.keji.module.chat.adapter;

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
import com.callarix.keji.R;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, FastScrollRecyclerView.MeasurableAdapter {

    private Context mContext;
    /**
     * Flat list that mixes header beans (FristLetter true, only a letter set) with group beans;
     * every position in this adapter indexes into it.
     */
    private List<GroupListModel.DataBean.GroupListBean> mGroupData = new ArrayList<>();
    /**
     * View types for group rows and letter header rows; getViewTypeHeight maps each to its own
     * dimension.
     */
    private static final int GROUP_ITEM = 10001;
    private static final int LETTER_ITEM = 10002;

    private OnItemClickListener mItemClickListener;

    /**
     * Receives the clicked row view itself, not a position; the bean for that row is read from the
     * view's tag, set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Changes the caller's list: it rewrites each bean's letter, reorders the beans, and leaves
     * the list empty once every bean has moved into mGroupData. New rows are added after whatever
     * mGroupData already holds.
     */
    public void setData(List<GroupListModel.DataBean.GroupListBean> list) {
        for (GroupListModel.DataBean.GroupListBean datum : list) {
            datum.setLetter(StringUtils.getLetter(datum.getGroupName()).toUpperCase());
        }

        // Bubble sort on the first character of each letter. An entry whose letter is "#" is moved
        // right past any entry whose letter is not "#". A pair whose letter cannot be
        // read, such as an empty one, keeps its order.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i - 1; j++) {
                try {
                    // Example with letters B, #, A: on the first pass B stays before # because the
                    // right-hand letter is "#", then # and A swap, giving B, A, #; the second pass
                    // swaps B and A, giving A, B, #.
                    if (!"#".equals(list.get(j + 1).getLetter()) && (list.get(j).getLetter().charAt(0) > list.get(j + 1).getLetter().charAt(0) || "#".equals(list.get(j).getLetter()))) {
                        // Removing at j and inserting at j + 1 swaps the two neighbours in place.
                        list.add(j + 1, list.remove(j));
                    }
                } catch (Exception e) {
                }
            }
        }

        // Each pass takes the letter of the first remaining bean, adds a header for it, then moves
        // every bean with that letter. For sorted letters A, A, B the result is header A, A, A,
        // header B, B.
        while (list.size() > 0) {
            GroupListModel.DataBean.GroupListBean groupListBean = new GroupListModel.DataBean.GroupListBean();
            mGroupData.add(groupListBean);
            groupListBean.setLetter(list.get(0).getLetter());
            groupListBean.setFristLetter(true);
            // The scan covers the whole remaining list, so beans with equal letters end up under
            // one header even if the sort left them apart.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(groupListBean.getLetter(), list.get(i).getLetter())) {
                    mGroupData.add(list.remove(i));
                    // Steps back after a removal because the next bean has shifted into index i.
                    i--;
                }
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Keeps the context of the first parent seen.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        switch (viewType) {
            case GROUP_ITEM:
                View friendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_enter, parent, false);
                viewHolder = new GroupViewHolder(friendView);

                break;
            case LETTER_ITEM:
                View letterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
                viewHolder = new LetterViewHolder(letterView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            GlideLoadUtil.loadPathCircleCrop(groupViewHolder.ivHead, mGroupData.get(position).getGroupHeadImage());
            groupViewHolder.tvUserName.setText(mGroupData.get(position).getGroupName());
            // The tag lets the click listener get the bound bean from the view it receives.
            groupViewHolder.mRootView.setTag(mGroupData.get(position));
        } else if (holder instanceof LetterViewHolder) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            letterViewHolder.tvLetter.setText(mGroupData.get(position).getLetter());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the beans created in setData carry the FristLetter flag, so only they become header
        // rows.
        if (mGroupData.get(position).isFristLetter()) {
            return LETTER_ITEM;
        }
        return GROUP_ITEM;
    }

    @Override
    public int getItemCount() {
        if (mGroupData == null) {
            return 0;
        }
        return mGroupData.size();
    }

    /**
     * The fast scroller uses these heights for measuring; a type other than the two known ones
     * counts as zero height.
     */
    @Override
    public int getViewTypeHeight(RecyclerView recyclerView, @Nullable RecyclerView.ViewHolder viewHolder, int viewType) {
        if (viewType == LETTER_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_letter);
        } else if (viewType == GROUP_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_group);
        }
        return 0;
    }

    @Override
    public String getSectionName(int position) {
        // Row 0 gives an empty section name; every other row gives its bean's letter, which for a
        // group row matches the header above it.
        if (position == 0) {
            return "";
        }
        return mGroupData.get(position).getLetter();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvUserName;
        public View mRootView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.headimg);
            tvUserName = itemView.findViewById(R.id.username);
            mRootView = itemView;
            // Set once per holder, but mItemClickListener is read at click time, so a listener set
            // after rows are created still gets clicks.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(v);
                    }
                }
            });
        }
    }

    class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLetter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
        }
    }

}
