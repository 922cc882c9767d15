/*
 * Shows group members as avatar tiles, together with add and remove tiles, which are told apart by
 * the model's type. setData sets the source list, and filter either replaces the shown list mDatas
 * with name matches or restores the source. When not showing all, the count stops at 20. Tapping a
 * member opens your own profile or another user's details. Tapping add or remove opens
 * group-member editing with the currently shown list and the group id.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.module.chat.view.ChatRoomPartActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 群成员列表适配器
 */

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    private boolean isShowAll = true;
    /**
     * After setData this field and mDatas are the same list object, until a non-empty filter
     * points mDatas at mFilterData.
     */
    private List<ChatPeopleModel> mSourceData; //原始的数据
    /**
     * Reused across searches: it is cleared and refilled on each non-empty filter.
     */
    private List<ChatPeopleModel> mFilterData = new ArrayList<>(); //过滤的数据
    private List<ChatPeopleModel> mDatas = new ArrayList<>(); //展示的
    /**
     * The logged-in user's code, read once in the constructor. It tells your own tile apart from
     * other members' tiles when a tile is tapped.
     */
    private String myCode;
    /**
     * Taken from the first parent seen in onCreateViewHolder. It is therefore set before any tile
     * exists to be tapped, and the click handler uses it to start activities.
     */
    private Context mContext;
    /**
     * On a "+" tap, the default GROUP opens group creation with ADD_MENBER_TO_GROUP, and any other
     * value opens it with CREATE_AND_ADD_MEMBER_TO_GROUP.
     */
    private int mType = ChatRoomPartActivity.GROUP;
    private String mId;

    public MemberListAdapter(String id, boolean isShowAll) {
        mId = id;
        myCode = Config.getLoginInfo().getUserVo().getCode();
        this.isShowAll = isShowAll;
    }

    public void type(int type) {
        mType = type;
    }

    /**
     * A null list is ignored, and the current data stays in place.
     */
    public void setData(List<ChatPeopleModel> datas) {
        if (datas != null) {
            mSourceData = datas;
            mDatas = datas;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_part_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // With isShowAll false, only the first 20 entries are shown, so 35 members give 20 tiles
        // and 12 give 12. Add and remove taps still pass the whole of mDatas, including entries
        // past 20.
        if (isShowAll) {
            return mDatas.size();
        } else {
            if (mDatas.size() > 20) {
                return 20;
            } else {
                return mDatas.size();
            }
        }
    }

    /**
     * A null or empty search restores the source list. Otherwise the shown members are those whose
     * username contains the text, matched case-sensitively. A null username never matches.
     */
    public void filter(String search) {
        if (!TextUtils.isEmpty(search)) {
            mFilterData.clear();
            // 始终从原始数据中过滤
            List<ChatPeopleModel> source = mSourceData != null ? mSourceData : new ArrayList<ChatPeopleModel>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getUsername() != null) {
                    if (source.get(i).getUsername().contains(search)) {
                        mFilterData.add(source.get(i));

                    }
                }
            }
            mDatas = mFilterData;
        } else {
            mDatas = mSourceData;
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvGroupManager;
        private View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGroupManager = itemView.findViewById(R.id.tv_group_manager);
            mRootView = itemView;
            // The listener is attached once per holder and reads the member from the tag that
            // setData sets on each bind, so it always acts on the row currently shown.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatPeopleModel tag = (ChatPeopleModel) v.getTag();
                    // Type 0 is a member, 1 is the add tile and 2 is the remove tile. A tile of
                    // any other type does nothing when tapped.
                    if (tag.getType() == 0) {
                        if (TextUtils.equals(myCode, tag.getCode())) {
                            // 自己
                            UserInfoActivity.startThisActivity(mContext);
                        } else {
                            // 其他用户
                            OtherUserDetailActivity.startThisActivity(mContext, tag.getCode());
                        }

                    } else if (tag.getType() == 1) {
                        // +
                        if (mType == ChatRoomPartActivity.GROUP) {
                            // 添加
                            ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.ADD_MENBER_TO_GROUP, mDatas, mId);

                        } else {
                            ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP, mDatas, mId);

                        }
                    } else if (tag.getType() == 2) {
                        // -
                        ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.REMOVE_MENBER_TO_GROUP, mDatas, mId);

                    }
                }
            });
        }

        public void setData(ChatPeopleModel data) {
            if (data.getType() == 0) {
                // 用户
                GlideLoadUtil.loadPathCircleCrop(ivHead, data.getHeadImg());
            } else if (data.getType() == 1) {
                // +号按钮
                GlideApp.with(ivHead).load(R.mipmap.ic_add).into(ivHead);
            } else if (data.getType() == 2) {
                // -号按钮
                GlideApp.with(ivHead).load(R.mipmap.ic_delete).into(ivHead);
            }
            // The owner label is set on every bind so that a recycled tile does not keep the label
            // of a previous member.
            if (data.isGroupMaster()) {
                // 群主
                tvGroupManager.setVisibility(View.VISIBLE);
            } else {
                tvGroupManager.setVisibility(View.GONE);

            }
            mRootView.setTag(data);
            tvName.setText(data.getUsername());
        }
    }


}
