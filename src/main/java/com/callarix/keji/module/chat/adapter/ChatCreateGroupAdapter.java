/*
 * Shows a selectable list of ChatFriend entries under sticky letter headers, for picking people.
 * The row layout and the tap behaviour depend on a page type, which must be set through
 * setPageType before any row is built. The constructor drops a leading arrow entry from the
 * caller's list and keeps that list both as the full list (mArrayList) and as the shown list
 * (mFilteredList); getFilter later swaps the shown list for a search result. Tapping a row toggles
 * the entry's select type and keeps mGroupList in step, reporting it to the PeopleListener after
 * each change. In TRANSFER mode a tap instead asks for confirmation and sends a transfer request
 * for the groupId given by setGroupId.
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
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ChatFriend;
import com.callarix.keji.model.GroupTransferParamModel;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.StickyHeaderAdapter;
import com.callarix.keji.widget.dialog.WLWarningDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a Filterable search source and a StickyHeaderAdapter, so all three roles read the
 * same mFilteredList positions.
 */
public class ChatCreateGroupAdapter extends RecyclerView.Adapter<ChatCreateGroupAdapter.ViewHolder>
        implements Filterable, StickyHeaderAdapter<ChatCreateGroupAdapter.HeaderHolder> {
    /**
     * The list currently shown. It starts as the same object as mArrayList and is replaced only in
     * publishResults.
     */
    public List<ChatFriend> mFilteredList;

    private PeopleListener peopleListener;
    /**
     * The full list. Searches always run against it, and the title row counts it even while a
     * filter is active.
     */
    private List<ChatFriend> mArrayList;
    /**
     * The entries chosen so far, in tap order. It is handed to the listener after each add or
     * remove, and returned by getGroupList.
     */
    private List<ChatFriend> mGroupList;

    private ArrayMap<String, Integer> lettes;

    private LayoutInflater mInflater;

    /**
     * Stays 0 until setPageType is called, and both onCreateViewHolder and onBindViewHolder branch
     * on it.
     */
    private int mPageType;

    public void setPageType(int mPageType) {
        this.mPageType = mPageType;
    }

    /**
     * addressList must hold at least one entry because get(0) is read unguarded. The removal below
     * changes the caller's own list, since no copy is made.
     */
    public ChatCreateGroupAdapter(Activity activity,
                                  List<ChatFriend> addressList,
                                  ArrayMap<String, Integer> lettes,
                                  PeopleListener peopleListener) {
        this.context = activity;
        mFilteredList = addressList;
        //去掉首项“⬆”
        if (mFilteredList.get(0).getInitials().equals("⬆")) {
            mFilteredList.remove(0);
        }
        // Both fields now refer to one list object, so a later change to either one is seen by the
        // other until a filter replaces mFilteredList.
        mArrayList = mFilteredList;
        mGroupList = new ArrayList<>();
        mInflater = LayoutInflater.from(activity);
        this.lettes = lettes;
        this.peopleListener = peopleListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on mPageType, so setPageType must be called before any holder is
        // created. Only CREATE_GROUP has a separate title row.
        if (mPageType == ChatCreateGroupActivity.CREATE_GROUP) {
            // viewType comes from getItemViewType: 0 is a selectable friend row and 1 is the title
            // row for an entry with a null code.
            switch (viewType) {
                case 0:
                    return new ViewHolder(mInflater.inflate(R.layout.chat_item_friend_select, parent, false), false);
                case 1:
                    return new ViewHolder(mInflater.inflate(R.layout.chat_item_group_title, parent, false), true);
            }
        } else if (mPageType == ChatCreateGroupActivity.ADD_MENBER_TO_GROUP || mPageType == ChatCreateGroupActivity.REMOVE_MENBER_TO_GROUP || mPageType == ChatCreateGroupActivity.TRANSFER || mPageType == ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP) {
            return new ViewHolder(mInflater.inflate(R.layout.chat_item_friend_select, parent, false), false);
        }else if(mPageType==ChatCreateGroupActivity.ADDRESS_BOOK){
                    return new ViewHolder(mInflater.inflate(R.layout.item_address_book_add_friend, parent, false), false);
        }
        // Reached when the page type matches no branch, or when CREATE_GROUP gets a view type
        // other than 0 or 1.
        return null;
    }

    private Activity context;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // ADDRESS_BOOK rows are inflated but not bound here, so they show their layout as
        // inflated.
        if(mPageType!=ChatCreateGroupActivity.ADDRESS_BOOK) {
            if (holder.isTitle) {
                // Counts mArrayList, so the number shown is the full list size, not the number of
                // search hits.
                holder.username.setText("我的好友，共" + mArrayList.size() + "位");
            } else {
                GlideLoadUtil.loadPathCircleCrop(holder.headimg, mFilteredList.get(position).getHeadImage());
                // The remark is shown only when it is present and differs from the username. For
                // example, username "Li" with remark "Boss" shows "Li(Boss)", while remark "Li"
                // shows just "Li".
                if (mFilteredList.get(position).getRemarkName() == null
                        || TextUtils.equals(mFilteredList.get(position).getUsername(), mFilteredList.get(position).getRemarkName())) {
                    holder.username.setText(mFilteredList.get(position).getUsername());
                } else {
                    holder.username.setText(mFilteredList.get(position).getUsername() + "(" + mFilteredList.get(position).getRemarkName() + ")");
                }

                // Select type 0 shows the unselected icon and 1 shows the selected one. The state
                // lives on the ChatFriend itself, so it survives rebinding and filtering.
                if (mFilteredList.get(position).getSelet_type() == 0) {
                    holder.select_icon.setImageResource(R.mipmap.chat_select_icon_n);
                } else if (mFilteredList.get(position).getSelet_type() == 1) {
                    holder.select_icon.setImageResource(R.mipmap.chat_select_icon_h);
                }

                // The listener keeps the position from bind time and reads the entry from
                // whichever list mFilteredList is when the tap happens.
                holder.select_people.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFilteredList.get(position).getSelet_type() == 0) {
                            mFilteredList.get(position).setSelet_type(1);
                            holder.select_icon.setImageResource(R.mipmap.chat_select_icon_h);

                            // The entry object itself is added, so mGroupList and the shown list
                            // share the same ChatFriend instances.
                            mGroupList.add(mFilteredList.get(position));
                            peopleListener.onPeopleNumListener(mGroupList);
                        } else if (mFilteredList.get(position).getSelet_type() == 1) {
                            mFilteredList.get(position).setSelet_type(0);
                            holder.select_icon.setImageResource(R.mipmap.chat_select_icon_n);

                            // Entries are matched by code rather than by object identity, and the
                            // listener is called after each removal.
                            for (int i = 0; i < mGroupList.size(); i++) {
                                if (mGroupList.get(i).getCode().equals(mFilteredList.get(position).getCode())) {
                                    mGroupList.remove(i);
                                    peopleListener.onPeopleNumListener(mGroupList);
                                }
                            }
                        }
                    }
                });
                // Holders are recycled, so the enabled state is reset here before the in-group
                // check may turn it off again.
                holder.select_people.setEnabled(true);
                // In the two add-member modes, people already in the group get the in-group icon
                // and cannot be tapped.
                if (mPageType == ChatCreateGroupActivity.ADD_MENBER_TO_GROUP || mPageType==ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP) {
                    if (mFilteredList.get(position).isInGroup()) {
                        holder.select_people.setEnabled(false);
                        holder.select_icon.setImageResource(R.mipmap.chat_select_icon_in);
                    }
                }
                // TRANSFER uses a tap on the whole row instead of the selection toggle. The entry
                // is stored as the view's tag, so the dialog reads the person bound at tap time.
                if (mPageType==ChatCreateGroupActivity.TRANSFER){
                    holder.select_icon.setVisibility(View.GONE);
                    holder.itemView.setTag(mFilteredList.get(position));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            new WLWarningDialog.Builder(view.getContext()).setContentText("是否把群主权限转让给ta，转让后将不可撤回?")
                                    .setSureListener(new WLWarningDialog.SureClicker() {
                                        @Override
                                        public void OnSureClick() {
                                            // The tag is read from the tapped view rather than by
                                            // position, which keeps it tied to the row the user
                                            // tapped.
                                            final ChatFriend friend = (ChatFriend) view.getTag();

                                            GroupTransferParamModel model = new GroupTransferParamModel();
                                            model.setCode(friend.getCode());
                                            // groupId comes from setGroupId. If that was never
                                            // called, null is sent.
                                            model.setGroupId(groupId);
                                            // On success a toast is shown and the constructor's
                                            // activity is finished. Errors are left to
                                            // HttpObserver's own onError.
                                            ServiceApi.transfer(model, BaseModel.class)
                                                    .subscribe(new HttpObserver<BaseModel>(){
                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                            super.onSubscribe(d);
                                                        }

                                                        @Override
                                                        public void onNext(BaseModel value) {
                                                            super.onNext(value);
                                                            Toast.makeText(context,"转让成功",Toast.LENGTH_SHORT).show();
                                                            context.finish();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                        }
                                                    });
                                        }
                                    })
                                    .create().show();

                        }
                    });

                }
            }
        }
    }

    /**
     * Returns the live selection list, so a caller that changes it also changes the adapter's
     * state.
     */
    public List<ChatFriend> getGroupList(){
        return mGroupList;
    }

    private String groupId;
    /**
     * Must be called before a TRANSFER confirmation for the request to carry a group id.
     */
    public void setGroupId(String groupId){
        this.groupId=groupId;
    }

    @Override
    public Filter getFilter() {
        // An empty query yields mArrayList itself. Otherwise a new list is built from the entries
        // that match, in their original order.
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
                        // Entries without a username or code are skipped, so the title entry (null
                        // code) never appears in search results.
                        if (addressBook.getUsername() == null || addressBook.getCode() == null) {
                            continue;
                        }
                        // Without a remark, the username is matched against the upper-cased result
                        // of StringUtils.getStringPinYin on the query, or against the raw query;
                        // the code is matched against the raw query. With a remark, the remark is
                        // tried the same ways as well.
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
                // Replaces the shown list and rebinds every row. An empty query restores the
                // original list object.
                mFilteredList = (ArrayList<ChatFriend>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
            // Only CREATE_GROUP has a title row. An entry with a null code is the title; every other
            // case uses the plain row type.
            if(mPageType==ChatCreateGroupActivity.CREATE_GROUP){
                if (mFilteredList.get(position).getCode() != null) {
                    return 0;
                } else {
                    return 1;
                }
            }else if(mPageType==ChatCreateGroupActivity.ADD_MENBER_TO_GROUP){
                return 0;
            }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public long getHeaderId(int position) {
        try {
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
        // The title entry gets no letter header: it is hidden and its height is set to zero, so no
        // gap is left above the title row.
        if (mFilteredList.get(position).getCode() == null) {
            holder.tv_header.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_header.getLayoutParams();
            layoutParams.height = 0;
            holder.tv_header.setLayoutParams(layoutParams);
        } else {
            // Initials are upper-cased for display, so "a" and "A" look the same.
            holder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));
        }
    }

    /**
     * Receives mGroupList itself, not a copy, after every selection change.
     */
    public abstract static class PeopleListener {
        public abstract void onPeopleNumListener(List<ChatFriend> list);
    }

    /**
     * isTitle decides which views are looked up. A title holder has only username, taken from
     * textView, and its other view fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public ImageView headimg;
        public TextView username;

        public LinearLayout select_people;
        public ImageView select_icon;
        public boolean isTitle;

        public ViewHolder(View itemView, boolean isTitle) {
            super(itemView);
            mRootView = itemView;
            if (!isTitle) {
                headimg = itemView.findViewById(R.id.headimg);
                username = itemView.findViewById(R.id.username);
                select_people = itemView.findViewById(R.id.select_people);
                select_icon = itemView.findViewById(R.id.select_icon);
            } else {
                username = itemView.findViewById(R.id.textView);
            }
            this.isTitle = isTitle;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }

}
