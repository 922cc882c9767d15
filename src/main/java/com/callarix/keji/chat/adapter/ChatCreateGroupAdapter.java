/*
 * Shows a friend list for picking people in group flows, with behaviour chosen by the page type
 * passed to setPageType before the list is laid out. In create-group mode a row whose code is null
 * is a title row showing the friend count; every other row is a friend with an avatar, a name and
 * a select icon. Tapping a friend flips its selet_type between 0 and 1 on the shared ChatFriend
 * object and adds it to or removes it from mGroupList, which is reported through PeopleListener
 * after each change. In transfer mode rows have no icon; a tap asks for confirmation, calls
 * ServiceApi.transfer with the groupId from setGroupId and closes the activity on success. The
 * filter narrows the shown list by name, remark, pinyin or code, and sticky headers group rows by
 * the first byte of their initials.
 */
package com.callarix.keji.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.ChatFriend;
import com.callarix.keji.chat.model.GroupTransferParamModel;
import com.callarix.keji.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 建群好友列表
 */
public class ChatCreateGroupAdapter extends RecyclerView.Adapter<ChatCreateGroupAdapter.ViewHolder>
        implements Filterable, StickyHeaderAdapter<ChatCreateGroupAdapter.HeaderHolder> {
    /**
     * Activity used to inflate rows and show the toast, and the one finished after a successful
     * transfer.
     */
    private Activity context;
    //展示的是通讯录的数组
    public List<ChatFriend> mFilteredList;
    //所有的数组，用来过滤的
    private List<ChatFriend> mArrayList;
    //布局填充
    private LayoutInflater mInflater;
    //回掉
    private PeopleListener peopleListener;
    //好友总数
    private int mFriendNumber;
    //列表类型
    private int mPageType;
    //转让群主时的群id
    private String groupId;

    /**
     * Friends currently selected, in tap order; it is separate from the displayed list, so it
     * outlives filtering, and the same list object goes to every listener call and is returned by
     * getGroupList.
     */
    private List<ChatFriend> mGroupList;//需要拉群的数组

    private ArrayMap<String, Integer> lettes;

    /**
     * The given list must be non-empty, because its first element is read at once. A leading entry
     * whose initials are "⬆" is dropped, and since mArrayList is the same list object as
     * mFilteredList, the drop applies to the unfiltered list as well.
     */
    public ChatCreateGroupAdapter(Activity context, List<ChatFriend> FilteredList, ArrayMap<String, Integer> lettes, int mFriendNumber, PeopleListener peopleListener) {
        this.context = context;
        this.mFriendNumber = mFriendNumber;
        mFilteredList = FilteredList;
        if (mFilteredList.get(0).getInitials().equals("⬆"))
            mFilteredList.remove(0);
        mArrayList = FilteredList;
        mGroupList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.lettes = lettes;
        this.peopleListener = peopleListener;
    }

    //1000：创建新的群组
    //1001、1005：已在群里的好友不可选
    //1003：转让群主
    //1004：添加好友

    public void setPageType(int mPageType) {
        // Must be set before the first layout, because onCreateViewHolder, onBindViewHolder and
        // getItemViewType all branch on it.
        this.mPageType = mPageType;
    }

    /**
     * The layout depends on the page type: create-group mode uses viewType 0 for friend rows and 1
     * for the title row, the add, remove, transfer and create-and-add modes use the friend-select
     * row, and address-book mode uses its own row layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mPageType == ChatCreateGroupActivity.CREATE_GROUP) {
            switch (viewType) {
                case 0:
                    View itemView1 = mInflater.inflate(R.layout.chat_item_friend_select, parent, false);
                    return new ViewHolder(itemView1, false);
                case 1:
                    View itemView2 = mInflater.inflate(R.layout.chat_item_group_title, parent, false);
                    return new ViewHolder(itemView2, true);
            }
        } else if (mPageType == ChatCreateGroupActivity.ADD_MENBER_TO_GROUP || mPageType == ChatCreateGroupActivity.REMOVE_MENBER_TO_GROUP || mPageType == ChatCreateGroupActivity.TRANSFER || mPageType == ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP) {
            View itemView2 = mInflater.inflate(R.layout.chat_item_friend_select, parent, false);
            return new ViewHolder(itemView2, false);
        } else if (mPageType == ChatCreateGroupActivity.ADDRESS_BOOK) {
            View itemView2 = mInflater.inflate(R.layout.item_address_book_add_friend, parent, false);
            return new ViewHolder(itemView2, false);
        }

        return null;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // In address-book mode rows are inflated but nothing is bound to them here.
        if (mPageType == ChatCreateGroupActivity.ADDRESS_BOOK) {

        } else {
            if (holder.isTitle) {
                // Title holders only have username set, so isTitle must be checked before any
                // other holder field is touched.
                holder.username.setText("我的好友，共" + mFriendNumber + "位");
            } else {
                GlideLoadUtil.loadPathCircleCrop(holder.headimg, mFilteredList.get(position).getHeadImage());
                // A remark is added in brackets only when it exists and differs from the username,
                // so username "Li" with remark "Boss" shows "Li(Boss)", while a remark equal to
                // the username shows just "Li".
                if (mFilteredList.get(position).getRemarkName() != null && !TextUtils.equals(mFilteredList.get(position).getUsername(), mFilteredList.get(position).getRemarkName())) {
                    holder.username.setText(mFilteredList.get(position).getUsername() + "(" + mFilteredList.get(position).getRemarkName() + ")");
                } else {
                    holder.username.setText(mFilteredList.get(position).getUsername());
                }
                if (mFilteredList.get(position).getSelet_type() == 0) {
                    //未选中
                    holder.select_icon.setImageResource(R.drawable.chat_select_icon_n);
                } else if (mFilteredList.get(position).getSelet_type() == 1) {
                    //选中
                    holder.select_icon.setImageResource(R.drawable.chat_select_icon_h);
                }
                // A new listener is set on every bind, replacing the one left on a recycled row.
                holder.select_people.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFilteredList.get(position).getSelet_type() == 0) {
                            //改为选中
                            mFilteredList.get(position).setSelet_type(1);
                            holder.select_icon.setImageResource(R.drawable.chat_select_icon_h);
                            // The ChatFriend object itself is added, so its selet_type change is
                            // seen wherever that object appears, including the full list the
                            // filter reads.
                            mGroupList.add(mFilteredList.get(position));
                            peopleListener.onPeopleNumListener(mGroupList);
                        } else if (mFilteredList.get(position).getSelet_type() == 1) {
                            //改为未选中
                            mFilteredList.get(position).setSelet_type(0);
                            holder.select_icon.setImageResource(R.drawable.chat_select_icon_n);
                            // Deselection matches entries by code rather than by object, and the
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
                // Holders are recycled, so the enabled state is reset before it may be turned off
                // for friends already in the group in the two add-member modes.
                holder.select_people.setEnabled(true);
                if ((mPageType == ChatCreateGroupActivity.ADD_MENBER_TO_GROUP || mPageType == ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP) && mFilteredList.get(position).isInGroup()) {
                    holder.select_people.setEnabled(false);
                    holder.select_icon.setImageResource(R.drawable.chat_select_icon_in);
                }
                if (mPageType == ChatCreateGroupActivity.TRANSFER) {
                    holder.select_icon.setVisibility(View.GONE);

                    // The friend is kept on the row's tag so the confirmation callback reads the
                    // friend bound at tap time.
                    holder.itemView.setTag(mFilteredList.get(position));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MaterialDialog.Builder(v.getContext())
                                    .title("提示")
                                    .content("是否把群主权限转让给ta，转让后将不可撤回?")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Read from the tapped view when the user confirms,
                                            // not from the adapter position.
                                            ChatFriend tag = (ChatFriend) v.getTag();

                                            GroupTransferParamModel groupTransferParamModel = new GroupTransferParamModel();
                                            groupTransferParamModel.setUserId(tag.getCode());
                                            // groupId comes from setGroupId and must be set before
                                            // a transfer is confirmed.
                                            groupTransferParamModel.setGroupId(groupId);
                                            ServiceApi.transfer(groupTransferParamModel).subscribe(new HttpObserver<Resource<BaseModel>>() {
                                                @Override
                                                public void onNext(Resource<BaseModel> groupBeanBaseModel) {
                                                    super.onNext(groupBeanBaseModel);
                                                    // Only a SUCCESS status shows the toast and finishes
                                                    // the activity; other statuses and errors go through
                                                    // HttpObserver's own handling.
                                                    if (groupBeanBaseModel.status == Resource.Status.SUCCESS) {
                                                        Toast.makeText(context, "转让成功", Toast.LENGTH_SHORT).show();
                                                        context.finish();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                }

                                            });
                                        }
                                    })
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .show();
                        }
                    });

                }
            }
        }

    }

    public List<ChatFriend> getGroupList() {
        return mGroupList;
    }

    /**
     * A new Filter is built on each call; performFiltering always searches mArrayList, the full
     * list, and publishResults swaps the displayed list and redraws.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<ChatFriend> resultList;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    resultList = mArrayList;
                } else {
                    ArrayList<ChatFriend> filteredList = new ArrayList<>();
                    for (ChatFriend user : mArrayList) {
                        // Rows without a username or code are skipped, which drops the
                        // create-group title row while a query is active.
                        if (!(user.getUsername() == null || user.getCode() == null)) {
                            if (user.getRemarkName() != null) {
                                // A friend matches when the uppercased remark or username contains
                                // the uppercased pinyin of the query, when either contains the
                                // query as typed (case-sensitive), or when the code contains it.
                                if (user.getRemarkName().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                        || user.getUsername().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                        || user.getRemarkName().contains(charString) || user.getUsername().contains(charString)
                                        || user.getCode().contains(charString)) {
                                    filteredList.add(user);
                                }
                            } else {
                                if (user.getUsername().toUpperCase().contains(StringUtils.getStringPinYin(charString).toUpperCase())
                                        || user.getUsername().contains(charString) || user.getCode().contains(charString)) {
                                    filteredList.add(user);
                                }
                            }
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Selected friends keep their selet_type across searches because the filtered list
                // holds the same ChatFriend objects.
                mFilteredList = (ArrayList<ChatFriend>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    //type=0的是内容，type=1的是title
    @Override
    public int getItemViewType(int position) {
        // Only create-group mode has title rows, recognised by a null code; every other mode
        // reports type 0.
        if (mPageType == ChatCreateGroupActivity.CREATE_GROUP) {
            //建群
            if (mFilteredList.get(position).getCode() != null) {
                return 0;
            } else {
                return 1;
            }
        } else if (mPageType == ChatCreateGroupActivity.ADD_MENBER_TO_GROUP) {
            return 0;
        } else if (mPageType == ChatCreateGroupActivity.REMOVE_MENBER_TO_GROUP) {
            return 0;
        }
        return 0;

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    //*******************************************标签布局**************************************************************************
    @Override
    public long getHeaderId(int position) {
        // The header id is the first byte of the row's initials in the platform default charset,
        // so an initial "B" gives 66 and consecutive rows with the same id share one sticky
        // header.
        try {
            return mFilteredList.get(position).getInitials().getBytes()[0];
        } catch (IndexOutOfBoundsException e) {
            // When position is beyond the displayed list, the first entry of the full list
            // supplies the id instead.
            return mArrayList.get(0).getInitials().getBytes()[0];
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Title rows, recognised by a null code, hide their header and collapse its height to zero
        // so no gap is left above them; the cast requires the header's parent to be a
        // LinearLayout.
        if (mFilteredList.get(position).getCode() == null) {
            //标题行不显示标签
            viewholder.tv_header.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewholder.tv_header.getLayoutParams();
            layoutParams.height = 0;
            viewholder.tv_header.setLayoutParams(layoutParams);
        } else {
            // Initials are shown uppercased.
            viewholder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }

    //回掉
    public static abstract class PeopleListener {
        /**
         * Called with the current selection list after each select or deselect.
         */
        public abstract void onPeopleNumListener(List<ChatFriend> list);
    }

    //*******************************************ViewHolder**************************************************************************
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public ImageView headimg;
        public TextView username;
        public LinearLayout select_people;
        public ImageView select_icon;
        public boolean isTitle;

        /**
         * Title holders look up only the title text view, stored in username; the avatar, select
         * row and icon stay null.
         */
        public ViewHolder(View itemView, boolean isTitle) {
            super(itemView);
            this.mRootView = itemView;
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


}
