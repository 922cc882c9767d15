/*
 * Shows the friend list grouped by first letter, with a fixed group-chat entry always at position
 * 0. setData uppercases each friend's letter and builds a flat list of letter-header markers, each
 * followed by its friends, in A to Z order; friends whose letter is outside A to Z go last under
 * one extra header. The list is swapped in on the main thread, and the listener's initSideBar is
 * called after the swap. Because of the group row, adapter position p always reads index p-1 of
 * that list. getLetter and getIndexLetter map each letter to its first index in the list for
 * side-bar jumps, and the listener also receives friend-row and group-row clicks.
 */
package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.chat.R;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.media.HeadImgUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: a friend row, a letter header row and the single group-chat row at the top.
     */
    private static final int FRIEND_ITEM = 10001;
    private static final int LETTER_ITEM = 10002;
    private static final int FRIST_GROUP_ITEM = 10003;
    /**
     * Flat list of header markers and friends; the entry at index i is shown at adapter position
     * i+1.
     */
    private List<FriendListModel.FriendListBean> mFriendData;//所有好友数据
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Friend count shown in the group row; it is supplied by the caller, not counted from the
     * list.
     */
    private int mFriendNumber;
    /**
     * Letter-to-index cache; it is built by getLetter and setData does not rebuild it.
     */
    private Map<String, Integer> mLetterIndexMap;//存放字母的map

    public ChatAddressAdapter() {
        mFriendData = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 传递一个 List
     */
    public void setData(List<FriendListModel.FriendListBean> data, int friendNumber) {
        // The caller's list is changed here: every friend gets its letter set, and friends whose
        // letter is A to Z are removed from it.
        mFriendNumber = friendNumber;
        final List<FriendListModel.FriendListBean> newData = new ArrayList<>();
        //获取首字母
        for (FriendListModel.FriendListBean bean : data) {
            bean.setLetter(StringUtils.getLetter(bean.getUsername()).toUpperCase());
        }
        char lastLetter = 0;//上一个字母
        char format = 'A';
        // The outer A to Z loop fixes the section order, and within one letter friends keep their
        // input order.
        for (int i = 0; i < 26; i++) {
            char newLetter = (char) (format + i);
            for (int j = 0; j < data.size(); j++) {
                //如果好友的首字母与当ABC循环的等个字母相同 并且集合中没有这个字母则添加一个
                if (newLetter == data.get(j).getLetter().charAt(0)) {
                    // lastLetter makes each letter get a header only once. Trace: input [Bo, Al,
                    // Ben] gives [header A, Al, header B, Bo, Ben].
                    if (lastLetter != newLetter) {//因为每次拿出来的初始字符是'A'所以要进行一次判断不能一但相等就往里面加
                        FriendListModel.FriendListBean bean = new FriendListModel.FriendListBean();
                        newData.add(bean);
                        bean.setLetter(data.get(j).getLetter());
                        bean.setFristLetter(true);
                        lastLetter = newLetter;
                    }
                    newData.add(data.remove(j));
                    // After remove, the next element shifts into slot j, so j is stepped back to
                    // avoid skipping it.
                    j--;
                }
            }
        }
        // Friends still left start with something outside A to Z; all of them go under one header
        // labeled with the first leftover's letter, even if their letters differ.
        if (0 != data.size()) {//有不属于26个字母的首字母
            FriendListModel.FriendListBean bean = new FriendListModel.FriendListBean();
            newData.add(bean);
            bean.setLetter(data.get(0).getLetter());
            bean.setFristLetter(true);
            for (int i = 0; i < data.size(); i++) {
                newData.add(data.get(i));
            }
        }
        // The new list is swapped in and refreshed on the main thread, so setData may be called
        // off it. initSideBar runs after that swap.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mFriendData = newData;
                notifyDataSetChanged();
                if (null != mItemClickListener) {
                    mItemClickListener.initSideBar();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // Stays null for an unknown type, but getItemViewType only returns the three handled
        // types.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case FRIEND_ITEM:
                View friendview = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_friend, parent, false);
                holder = new FriendItemViewHolder(friendview);
                break;
            case LETTER_ITEM:
                View letterview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
                holder = new LetterViewHolder(letterview);
                break;
            case FRIST_GROUP_ITEM:
                View groupview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_enter, parent, false);
                holder = new GroupViewHolder(groupview);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupViewHolder) {
            GroupViewHolder mHolder = (GroupViewHolder) holder;
            mHolder.ivHead.setImageResource(R.drawable.chat_groupchat_icon_n);
            mHolder.tvUserName.setText("问聊群");
            if (null != mFriendData) {
                mHolder.tvFriendCount.setText("我的好友：" + mFriendNumber + "人");
            }
        } else if (holder instanceof FriendItemViewHolder) {
            FriendItemViewHolder mHolder = (FriendItemViewHolder) holder;
            // The index is one less than the position because position 0 is the group row.
            GlideLoadUtil.loadPathCircleCrop(mHolder.ivHead, mFriendData.get(position - 1).getHeadImage());
            String userName;
            if (TextUtils.isEmpty(mFriendData.get(position - 1).getRemark())) {
                userName = mFriendData.get(position - 1).getUsername();
            } else {
                // A remark is shown after the username in parentheses, e.g. "Tom(Boss)".
                userName = mFriendData.get(position - 1).getUsername() + "(" + mFriendData.get(position - 1).getRemark() + ")";
            }
            mHolder.tvUserName.setText(userName);
            // The friend is put on the row's tag so the click listener can read it from the
            // clicked view.
            mHolder.mRootView.setTag(mFriendData.get(position - 1));
            HeadImgUtils.setClick(mHolder.ivHead, mFriendData.get(position - 1).getUserId() + "");
        } else if (holder instanceof LetterViewHolder) {
            LetterViewHolder mHolder = (LetterViewHolder) holder;
            mHolder.tvLetter.setText(mFriendData.get(position - 1).getLetter());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return FRIST_GROUP_ITEM;
        } else if (mFriendData.get(position - 1).isFristLetter()) {
            return LETTER_ITEM;
        } else {
            return FRIEND_ITEM;
        }
    }


    /**
     * 界面字母滑动的逻辑
     */
    public String getSectionName(int position) {
        // The group row belongs to no letter section.
        if (0 == position) {
            return "";
        }
        return mFriendData.get(position - 1).getLetter();
    }

    @Override
    public int getItemCount() {
        if (mFriendData == null) {
            // The group row is always shown, so the count is at least 1 even without friends.
            return 1;
        }
        return mFriendData.size() + 1;
    }

    class FriendItemViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public ImageView ivHead;
        public TextView tvUserName;

        public FriendItemViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            ivHead = itemView.findViewById(R.id.headimg);
            tvUserName = itemView.findViewById(R.id.username);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemClickListener) {
                        // The listener receives the row view, whose tag holds the friend bound in
                        // onBindViewHolder.
                        mItemClickListener.onItemClickListener(v);
                    }
                }
            });
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        public View viewToGroup;
        public ImageView ivHead;
        public TextView tvUserName;
        public TextView tvFriendCount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            viewToGroup = itemView.findViewById(R.id.view_to_group);
            ivHead = itemView.findViewById(R.id.headimg);
            tvUserName = itemView.findViewById(R.id.username);
            tvFriendCount = itemView.findViewById(R.id.tv_friend_count);

            viewToGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mItemClickListener) {
                        mItemClickListener.onStartGroupItem();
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

    /**
     * Returns the list index of the first entry with this letter, which is its header marker, or
     * -1 if the letter is absent; that row's adapter position is one higher because of the group
     * row.
     */
    public int getIndexLetter(String letter) {
        // The map is built on the first lookup and reused until getLetter is called again.
        if (mLetterIndexMap == null) {//若第一个没有数据时
            getLetter();
        }
        if (mLetterIndexMap == null) {
            return 0;
        }
        if (!mLetterIndexMap.containsKey(letter)) {
            return -1;
        }
        return mLetterIndexMap.get(letter);
    }

    //遍历所有的数据并返回存放字母的map
    public Map<String, Integer> getLetter() {
        // Only the first index of each letter is kept, and LinkedHashMap keeps list order: [header
        // A, Al, header B, Bo, Ben] gives {A=0, B=2}.
        mLetterIndexMap = new LinkedHashMap<>();
        for (int i = 0; i < mFriendData.size(); i++) {
            String currentStr = mFriendData.get(i).getLetter();
            if (!mLetterIndexMap.keySet().contains(currentStr)) {
                mLetterIndexMap.put(currentStr, i);
            }
        }
        return mLetterIndexMap;
    }

    /**
     * Callbacks for friend-row clicks, group-row clicks, and rebuilding the side bar after each
     * data swap.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View v);

        void onStartGroupItem();

        void initSideBar();
    }
}
