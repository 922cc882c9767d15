/*
 * Builds a contact list for a fast-scrolling RecyclerView: a fixed group entry at position 0, then
 * friends grouped under letter header rows. setData tags each friend with the upper-cased letter
 * that StringUtils.getLetter returns for the username. It sorts the friends by that letter and
 * flattens them into mFriendData, with a synthetic header bean before each run of equal letters.
 * Adapter position p maps to mFriendData index p - 1, because the group entry is not stored in the
 * list. A bean's header flag decides its view type, and the letter field gives the fast-scroll
 * section name; clicks go to the caller's OnItemClickListener.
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
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SectionedAdapter so the fast scroller can show a letter bubble, and MeasurableAdapter
 * so it can compute scroll extent from per-type row heights rather than one fixed height.
 */
public class ChatAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, FastScrollRecyclerView.MeasurableAdapter {
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * View-type ids only need to be distinct; getItemViewType, onCreateViewHolder and
     * getViewTypeHeight must all agree on them.
     */
    private static final int LETTER_ITEM = 10002;
    private static final int FRIEND_ITEM = 10001;
    private static final int FRIST_GROUP_ITEM = 10003;
    /**
     * Holds header beans (fristLetter true, only letter set) interleaved with friend beans;
     * element 0 here is adapter position 1.
     */
    private List<FriendListModel.DataBean.FriendListBean> mFriendData = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The caller's list is reordered and then emptied, because grouping moves every friend out of
     * it with remove; pass a copy if the list is needed afterwards.
     */
    public void setData(List<FriendListModel.DataBean.FriendListBean> friendListBeans) {
        if (mFriendData != null) {
            mFriendData.clear();
        }

        for (FriendListModel.DataBean.FriendListBean bean : friendListBeans) {
            // Upper-casing makes "a" and "A" land in the same group and compare by the same
            // character code.
            bean.setLetter(StringUtils.getLetter(bean.getUsername()).toUpperCase());
        }
        // Bubble sort on the first character of each letter only. An entry whose letter is "#" is
        // swapped forward past any entry whose letter is not "#".
        for (int i = 0; i < friendListBeans.size(); i++) {
            // Each pass moves the largest remaining entry toward the end; moving element j to j+1
            // through remove/add is the swap. Example with letters [B, #, A]: pass 1 leaves B
            // before #, then moves # past A giving [B, A, #]; pass 2 moves B past A giving [A, B,
            // #], so "#" ends last.
            for (int j = 0; j < friendListBeans.size() - i - 1; j++) {
                try {
                    if (!"#".equals(friendListBeans.get(j + 1).getLetter()) && (friendListBeans.get(j).getLetter().charAt(0) > friendListBeans.get(j + 1).getLetter().charAt(0) || "#".equals(friendListBeans.get(j).getLetter()))) {
                        friendListBeans.add(j + 1, friendListBeans.remove(j));
                    }
                } catch (Exception e) {
                }

            }
        }

        // Each round opens a group with the first remaining friend's letter, adds a header bean,
        // then moves every friend with that letter behind it; i-- keeps the index on the element
        // that slid into the removed slot. Example: [A1, A2, B1] becomes [header A, A1, A2, header
        // B, B1].
        while (friendListBeans.size() > 0) {
            FriendListModel.DataBean.FriendListBean addressBean = new FriendListModel.DataBean.FriendListBean();
            mFriendData.add(addressBean);
            addressBean.setLetter(friendListBeans.get(0).getLetter());
            addressBean.setFristLetter(true);
            for (int i = 0; i < friendListBeans.size(); i++) {
                if (TextUtils.equals(addressBean.getLetter(), friendListBeans.get(i).getLetter())) {
                    mFriendData.add(friendListBeans.remove(i));
                    i--;
                }
            }
        }

        // A full refresh is used because both the rows and their view types change.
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
            case FRIST_GROUP_ITEM:
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_enter, parent, false);
                holder = new GroupViewHolder(groupView);
                break;
            case FRIEND_ITEM:
                View friendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_friend, parent, false);
                holder = new FriendItemViewHolder(friendView);
                break;
            case LETTER_ITEM:
                View letterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
                holder = new LetterViewHolder(letterView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FriendItemViewHolder) {
            FriendItemViewHolder itemHolder = (FriendItemViewHolder) holder;
            // position - 1 skips the group entry. The bean is stored as the root view's tag so the
            // click listener, which only receives the view, can read back which friend was tapped.
            GlideLoadUtil.loadPathCircleCrop(itemHolder.ivHead, mFriendData.get(position - 1).getHeadImage());
            itemHolder.tvUserName.setText(mFriendData.get(position - 1).getUsername());
            itemHolder.mRootView.setTag(mFriendData.get(position - 1));
        } else if (holder instanceof LetterViewHolder) {
            ((LetterViewHolder) holder).tvLetter.setText(mFriendData.get(position - 1).getLetter());
        } else if (holder instanceof GroupViewHolder) {
            // The group row's icon and label are fixed and never read from mFriendData.
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.ivHead.setImageResource(R.mipmap.message_contact_list_group_icon_n);
            groupViewHolder.tvUserName.setText("群组");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the group entry even when there are no friends, which is why getItemCount
        // adds 1.
        if (position == 0) {
            return FRIST_GROUP_ITEM;
        } else {
            return !mFriendData.get(position - 1).isFristLetter() ? FRIEND_ITEM : LETTER_ITEM;
        }
    }

    @Override
    public String getSectionName(int position) {
        // The group entry has an empty section name, so no letter is shown for it while scrolling.
        if (position == 0) {
            return "";
        } else {
            return mFriendData.get(position - 1).getLetter();
        }
    }

    @Override
    public int getItemCount() {
        if (mFriendData == null) {
            return 1;
        }
        return mFriendData.size() + 1;
    }

    @Override
    public int getViewTypeHeight(RecyclerView recyclerView, @Nullable RecyclerView.ViewHolder viewHolder, int viewType) {
        // Heights come from dimension resources and are what the fast scroller uses to place its
        // thumb, so they should match the inflated layouts; an unknown type counts as 0.
        if (viewType == FRIEND_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_friend);
        } else if (viewType == LETTER_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_letter);
        } else if (viewType == FRIST_GROUP_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_group);
        } else {
            return 0;
        }
    }

    /**
     * //群组。
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName;
        public ImageView ivHead;

        public GroupViewHolder(View v) {
            super(v);
            ivHead = v.findViewById(R.id.headimg);
            tvUserName = v.findViewById(R.id.username);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so one set after holders were
                    // created still receives clicks.
                    if (mItemClickListener != null) {
                        mItemClickListener.onStartGroupItem();
                    }
                }
            });
        }
    }

    /**
     * 好友holder
     */
    class FriendItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName;
        public ImageView ivHead;
        public View mRootView;

        public FriendItemViewHolder(View v) {
            super(v);
            mRootView = v;
            ivHead = v.findViewById(R.id.headimg);
            tvUserName = v.findViewById(R.id.username);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // Passes the root view, whose tag onBindViewHolder set to the bound friend
                        // bean.
                        mItemClickListener.onItemClickListener(view);
                    }
                }
            });
        }


    }

    /**
     * 字母holder
     */
    class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLetter;

        public LetterViewHolder(View v) {
            super(v);
            tvLetter = v.findViewById(R.id.tv_letter);
        }
    }


    /**
     * Letter header rows have no click handler, so only friend rows and the group entry reach this
     * callback.
     */
    public interface OnItemClickListener {

        void onItemClickListener(View itemView);


        void onStartGroupItem();
    }


}
