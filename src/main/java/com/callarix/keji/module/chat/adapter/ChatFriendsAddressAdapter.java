/*
 * Lists ChatFriend entries, either friends or groups, under sticky letter headers, with a title
 * row for the entry whose code is null. A tap opens a chat room or reports a picked member,
 * depending on the page type. The same list object serves as the full list and the shown list;
 * getFilter swaps in search results, and an empty query restores the full list. setPageType must
 * come before the first holder is built, because both onCreateViewHolder and the ViewHolder
 * constructor read mPageType. setTag supplies the value copied into the member-picked event.
 */
package com.callarix.keji.module.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.ChatFriend;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatFriendsAddressAdapter
        extends RecyclerView.Adapter<ChatFriendsAddressAdapter.ViewHolder>
        implements Filterable, StickyHeaderAdapter<ChatFriendsAddressAdapter.HeaderHolder> {
    /**
     * The full list, including the title entry, which is why the title counts subtract one.
     */
    private List<ChatFriend> mArrayList;
    private LayoutInflater mInflater;

    /**
     * The list shown now. It starts as the same object as mArrayList and is replaced only in
     * publishResults.
     */
    public List<ChatFriend> mFilteredList;

    private ArrayMap<String, Integer> lettes;
    private int mPageType;

    public void setTag(String tag) {
        this.mTag = tag;
    }

    /**
     * Only read when SELECT_MENBER posts its event, so it is null there unless setTag was called.
     */
    private String mTag;

    /**
     * No copy is made: both lists refer to the caller's list object.
     */
    public ChatFriendsAddressAdapter(Activity activity, List<ChatFriend> addressList, ArrayMap<String, Integer> lettes) {
        this.context = activity;
        mFilteredList = addressList;
        mArrayList = addressList;
        mInflater = LayoutInflater.from(activity);
        this.lettes = lettes;
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is a friend or group row, and 1 is the title row chosen by getItemViewType
        // for a null code.
        switch (viewType) {
            case 0:
                return new ViewHolder(mInflater.inflate(R.layout.chat_item_friend, parent, false), false);
            case 1:
                // The title layout for GROUP_LIST differs from the one used for every other page
                // type.
                if (mPageType == ChatAddressActivity.GROUP_LIST) {
                    return new ViewHolder(mInflater.inflate(R.layout.chat_item_group_title, parent, false), true);
                } else {
                    return new ViewHolder(mInflater.inflate(R.layout.chat_item_friend_title, parent, false), true);
                }
        }
        // Reached only for view types other than 0 and 1.
        return null;
    }

    private Activity context;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder.isTitle) {
            if (mPageType == ChatAddressActivity.GROUP_LIST) {
                // The size minus one leaves out the title entry. For example, a title plus 5
                // groups gives 6 - 1 = 5.
                holder.username.setText("共" + (mArrayList.size() - 1) + "个群");
            } else {
                // SELECT_MENBER hides the group entry that the title row otherwise shows.
                if (mPageType == ChatAddressActivity.SELECT_MENBER) {
                    holder.viewGroupLine.setVisibility(View.GONE);
                    holder.viewGroup.setVisibility(View.GONE);
                }
                holder.username.setText("我的好友，共" + (mArrayList.size() - 1) + "位");
            }
        } else {
            // Any non-empty remark is shown in parentheses, even when it equals the username; for
            // example, "Wang" with remark "Wang" shows "Wang(Wang)".
            GlideLoadUtil.loadPathCircleCrop(holder.headimg, mFilteredList.get(position).getHeadImage());
            if (!TextUtils.isEmpty(mFilteredList.get(position).getRemarkName())) {
                holder.username.setText(mFilteredList.get(position).getUsername() + "(" + mFilteredList.get(position).getRemarkName() + ")");
            } else {
                holder.username.setText(mFilteredList.get(position).getUsername());
            }
            // The entry is stored as the view's tag, so the click handler reads the person bound
            // to this row when it is tapped.
            holder.mRootView.setTag(mFilteredList.get(position));
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatFriend friend = (ChatFriend) view.getTag();
                    // The entry's code is passed as the chat id, whether it is a group or a
                    // friend.
                    if (mPageType == ChatAddressActivity.GROUP_LIST) {
                        ChatRoomActivity.startThisActivity(context, friend.getCode(), friend.getUsername(), friend.getHeadImage());
                    }else if(mPageType==ChatAddressActivity.FRIEND_LIST){
                        // FRIEND_LIST opens the chat room with an extra true flag; GROUP_LIST does
                        // not pass it.
                        ChatRoomActivity.startThisActivity(context, friend.getCode(), friend.getUsername(), friend.getHeadImage(),true);
                    }else if(mPageType==ChatAddressActivity.SELECT_MENBER){
                        // SELECT_MENBER returns the choice by posting an AtMenberEvent on the
                        // default EventBus and then closing the screen, rather than opening a
                        // chat.
                        AtMenberEvent menberEvent=new AtMenberEvent();
                        menberEvent.code=friend.getCode();
                        menberEvent.username=friend.getUsername();
                        menberEvent.tag=mTag;
                        EventBus.getDefault().post(menberEvent);
                        context.finish();
                    }
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // Searches mArrayList. Entries with a null username or code, the title among them, never
        // match. An empty query returns the full list unchanged.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ChatFriend> result;
                if (charString.isEmpty()) {
                    result = mArrayList;
                } else {
                    ArrayList<ChatFriend> filteredList = new ArrayList<>();
                    for (ChatFriend addressBook : mArrayList) {
                        if (addressBook.getUsername() == null || addressBook.getCode() == null) {
                            continue;
                        }
                        // The name is matched against the upper-cased pinyin form of the query or
                        // the raw query; the code only against the raw query. A remark, when
                        // present, is tried the same ways.
                        if (addressBook.getRemarkName() == null) {
                            //普通搜索
                            if (addressBook.getUsername().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                    || addressBook.getUsername().contains(charString)
                                    || addressBook.getCode().contains(charString)) {
                                filteredList.add(addressBook);
                            }
                        } else {
                            //备注名搜索
                            if (addressBook.getRemarkName().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                    || addressBook.getUsername().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                    || addressBook.getRemarkName().contains(charString)
                                    || addressBook.getUsername().contains(charString)
                                    || addressBook.getCode().contains(charString)) {
                                filteredList.add(addressBook);
                            }
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and rebinds all rows. An empty query puts the original list
                // back.
                mFilteredList = (ArrayList<ChatFriend>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the code, whatever the page type: a null code always means
        // the title row.
        if (mFilteredList.get(position).getCode() != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public long getHeaderId(int position) {
        try {
            // The header id is the first byte of the initials, so entries with the same initial
            // share a header; for example, "B" gives 66.
            return mFilteredList.get(position).getInitials().getBytes()[0];
        } catch (IndexOutOfBoundsException e) {
            return mArrayList.get(0).getInitials().getBytes()[0];
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The title entry's header is hidden and its height set to zero, so nothing sits above the
        // title row.
        if (mFilteredList.get(position).getCode() == null) {
            holder.tv_header.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_header.getLayoutParams();
            layoutParams.height = 0;
            holder.tv_header.setLayoutParams(layoutParams);
        } else {
            holder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));
        }
    }


    /**
     * isTitle selects which views exist: a friend row has an avatar and name, and a title row has
     * a name plus the group entry views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public ImageView headimg;
        public TextView username;

        public View viewGroup;
        public TextView tvGroup;
        public View viewGroupLine;

        public boolean isTitle;

        public ViewHolder(View itemView, boolean isTitle) {
            super(itemView);
            mRootView = itemView;
            if (!isTitle) {
                headimg = itemView.findViewById(R.id.headimg);
                username = itemView.findViewById(R.id.username);
            } else {
                username = itemView.findViewById(R.id.textView);
                // The holder reads mPageType when it is built, so setPageType must come before the
                // first layout. tvGroup stays null for GROUP_LIST.
                if (mPageType != ChatAddressActivity.GROUP_LIST) {
                    tvGroup = itemView.findViewById(R.id.tv_group);
                    tvGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChatAddressActivity.startThisActivity(context, ChatAddressActivity.GROUP_LIST);
                        }
                    });
                }
                // Looked up for every title holder. findViewById returns null if the inflated
                // layout lacks these ids.
                viewGroup = itemView.findViewById(R.id.view_group);
                viewGroupLine = itemView.findViewById(R.id.view_group_line);
            }
            this.isTitle = isTitle;
        }
    }

    /**
     * Holds the single letter view that onBindHeaderViewHolder fills or collapses.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }

}
