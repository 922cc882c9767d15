/*
 * Shows chat members in a RecyclerView, where an item's type sets its behaviour: type 0 is a
 * person and opens their profile, and types 1 and 2 are add and remove buttons that open
 * ChatCreateGroupActivity with the currently shown list. The displayed list is either the full
 * list from setData or a filtered copy built by filter. When isShowAll is false, at most 20 items
 * are shown.
 */
package com.callarix.keji.chat.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    /**
     * Full list from the last non-null setData and the base for filtering. mDatas is what is
     * shown: either this same list or mFilterData.
     */
    private List<ChatPeopleModel> mSourceData;
    private Context mContext;
    /**
     * mType only affects the type-1 item. For ChatRoomPartActivity.GROUP that item opens
     * ChatCreateGroupActivity with ADD_MENBER_TO_GROUP, and for any other value with
     * CREATE_AND_ADD_MEMBER_TO_GROUP.
     */
    private int mType = ChatRoomPartActivity.GROUP;
    /**
     * Passed unchanged to ChatCreateGroupActivity.
     */
    private String mId;
    private boolean isShowAll = true;
    private List<ChatPeopleModel> mFilterData = new ArrayList<>();
    private List<ChatPeopleModel> mDatas = new ArrayList<>();
    private String myCode;

    public void type(int type) {
        mType = type;
    }

    public MemberListAdapter(String id,boolean isShowAll) {
        mId = id;
        myCode = Config.getLoginInfo().getUserVo().getUserId();
        this.isShowAll = isShowAll;
    }

    /**
     * A null list is ignored and the previous data stays shown. Any active filter is dropped,
     * because mDatas becomes the new full list.
     */
    public void setData(List<ChatPeopleModel> datas) {
        if (datas != null) {
            this.mSourceData = datas;
            mDatas = datas;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first parent's context is kept and later used to start activities from item clicks.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_part_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mDatas.get(position));
    }

    /**
     * With isShowAll false the count is capped: 35 members shows 20, and 12 shows 12.
     */
    @Override
    public int getItemCount() {
        if(mDatas == null){
            return 0;
        }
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
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model comes from the tag set in setData, so a recycled holder opens the
                    // item it was last bound to.
                    ChatPeopleModel model = (ChatPeopleModel) view.getTag();
                    if (model.getType() == 0) {
                        ARouter.getInstance().build("/other/UserInfoActivity")
                                .withString("user_id", model.getCode())
                                .navigation();
                    } else if (model.getType() == 1) {
                        if (mType == ChatRoomPartActivity.GROUP) {
                            // mDatas is passed as the member list, so after a filter it is the
                            // filtered subset rather than the full list.
                            ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.ADD_MENBER_TO_GROUP, mDatas, mId);
                        } else {
                            ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.CREATE_AND_ADD_MEMBER_TO_GROUP, mDatas, mId);
                        }
                    } else if (model.getType() == 2) {
                        ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.REMOVE_MENBER_TO_GROUP, mDatas, mId);
                    }
                }
            });
        }

        public void setData(ChatPeopleModel chatPeopleModel) {
            if (chatPeopleModel.getType() == 0) {
                GlideLoadUtil.loadPathCircleCrop(ivHead, chatPeopleModel.getHeadImg());
            } else if (chatPeopleModel.getType() == 1) {
                GlideLoadUtil.loadPath(ivHead, R.drawable.ic_add);
            } else if (chatPeopleModel.getType() == 2) {
                GlideLoadUtil.loadPath(ivHead, R.drawable.ic_delete);
            }

            // The group-master badge is shown or hidden on every bind, because holders are
            // recycled.
            if (chatPeopleModel.isGroupMaster()) {
                tvGroupManager.setVisibility(View.VISIBLE);
            } else {
                tvGroupManager.setVisibility(View.GONE);
            }

            mRootView.setTag(chatPeopleModel);
            tvName.setText(chatPeopleModel.getUsername());
        }
    }


    /**
     * Keeps members whose username contains the keyword, case-sensitively, always starting from
     * the full list, and skips null names. For example, Ann, Bob and Anna filtered by "Ann" gives
     * Ann and Anna. A null or empty keyword restores the full list. mFilterData is reused, so it
     * is cleared first.
     */
    public void filter(String keyword) {
        if (keyword != null && !TextUtils.isEmpty(keyword)) {
            // filter from the full list, since mDatas may already be mFilterData
            List<ChatPeopleModel> source = mSourceData != null ? mSourceData : mDatas;
            mFilterData.clear();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getUsername() != null && source.get(i).getUsername().contains(keyword)) {
                    mFilterData.add(source.get(i));
                }
            }
            mDatas = mFilterData;

        } else {
            mDatas = mSourceData;
        }
        notifyDataSetChanged();
    }

}
