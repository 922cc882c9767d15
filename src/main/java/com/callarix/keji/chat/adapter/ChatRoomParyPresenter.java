/*
 * Loads member, user and group data for the group chat member screen and pushes the results into
 * that activity's methods and public fields. getGroupMember first renders cached member JSON, then
 * fetches from the server and redraws only when the response differs from the cache, storing the
 * new JSON. setUI turns members into ChatPeopleModel entries with the group master placed first
 * and records the master's code on the activity. quitGroup, on success, removes the local group
 * conversation, posts QuitGroupEvent through EventBus and finishes the activity.
 */
package com.callarix.keji.chat.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.chat.view.ChatRoomPartActivity;
import com.callarix.keji.event.QuitGroupEvent;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupInfoParamModel;
import com.callarix.keji.model.GroupMemberListModel;
import com.callarix.keji.model.GroupMenberListParamModel;
import com.callarix.keji.model.GroupQuitParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomParyPresenter extends BasePresenter {

    /**
     * Receiver of every callback below; responses are written straight into it when they arrive.
     */
    public ChatRoomPartActivity activity;

    public ChatRoomParyPresenter(ChatRoomPartActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches one user's details and appends them to the activity as a single person; a response
     * without personal data adds nothing.
     */
    public void getUserInfo(final String code) {

        GetUserInfoParamModel userInfoParamModel = new GetUserInfoParamModel();
        userInfoParamModel.setCode(code);

        ServiceApi.getUserInfo(userInfoParamModel).subscribe(new HttpObserver<Resource<UserDetailModel>>() {

            @Override
            public void onNext(Resource<UserDetailModel> resource) {
                super.onNext(resource);
                ChatPeopleModel chatPeopleModel = new ChatPeopleModel();
                if (resource.data.getPersonal() != null) {
                    // The numeric userId becomes a String by concatenation to match the code
                    // field.
                    chatPeopleModel.setCode(resource.data.getPersonal().getUserId() + "");
                    chatPeopleModel.setUsername(resource.data.getPersonal().getUsername());
                    chatPeopleModel.setHeadImg(resource.data.getPersonal().getHeadImage());
                    activity.addPerple(chatPeopleModel);
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 群成员信息
     *
     * @param groupId
     */
    public void getGroupMember(final String groupId) {

        // Cache read and parse failures are swallowed, so a missing or malformed entry just leaves
        // the screen waiting for the network response.
        try {
            // The key is "group_member_v2_" plus the group id; onNext reads and writes the same
            // key.
            String value = WLLibrary.mAcache.getAsString("group_member_v2_" + groupId);
            if (!TextUtils.isEmpty(value)) {
                GroupMemberListModel model = JsonUtil.fromJson(value, GroupMemberListModel.class);
                setUI(model);
            }
        } catch (Exception e) {
        }

        GroupMenberListParamModel groupMenberListParamModel = new GroupMenberListParamModel();
        groupMenberListParamModel.setGroupId(groupId);

        ServiceApi.groupMember(groupMenberListParamModel).subscribe(new HttpObserver<Resource<GroupMemberListModel>>() {

            @Override
            public void onNext(Resource<GroupMemberListModel> resource) {
                super.onNext(resource);
                // The cache is read again here, after any earlier render, to compare it with the
                // fresh response.
                String value = WLLibrary.mAcache.getAsString("group_member_v2_" + groupId);
                String newValue = new Gson().toJson(resource.data);

                // Identical JSON returns early, so a response matching the cached copy causes no
                // second redraw; only changed data is saved and rendered.
                if (!TextUtils.equals(value, newValue)) {
                    WLLibrary.mAcache.put("group_member_v2_" + groupId, newValue);
                } else {
                    return;
                }

                setUI(resource.data);


            }
        });
    }

    /**
     * Builds the whole display list and hands it to the activity in one call. For example, members
     * A, B (master) and C become [B, A, C], and mGroupMasterCode becomes B's user id. If several
     * members report isMaster, each is inserted at index 0, so the last one processed ends up
     * first and its id is the one kept.
     */
    private void setUI(GroupMemberListModel data) {

        List<ChatPeopleModel> people = new ArrayList<>();

        // The member list is iterated directly, so data and its member list must not be null.
        for (GroupMemberListModel.MemberBean member : data.getMember()) {
            ChatPeopleModel chatPeopleModel = new ChatPeopleModel();
            chatPeopleModel.setCode(member.getUserId() + "");
            chatPeopleModel.setUsername(member.getUsername());
            chatPeopleModel.setHeadImg(member.getHeadImage());
            chatPeopleModel.setGroupMaster(member.isMaster());
            if (member.isMaster()) {
                this.activity.mGroupMasterCode = member.getUserId() + "";   // 获取群主的信息
                people.add(0, chatPeopleModel);
            } else {
                people.add(chatPeopleModel);
            }


        }

        this.activity.addPerpleList(people);
    }

    /**
     * 获取群资料
     *
     * @param groupId
     */
    public void getGroupInfo(String groupId) {
        GroupInfoParamModel groupInfoParamModel = new GroupInfoParamModel();
        groupInfoParamModel.setGroupId(groupId);

        ServiceApi.groupInfo(groupInfoParamModel).subscribe(new HttpObserver<Resource<GroupInfoModel>>() {

            @Override
            public void onNext(Resource<GroupInfoModel> resource) {
                super.onNext(resource);

                // An exception from setGroupView is caught and dropped, so a failure while filling
                // the view does not reach the observer.
                try {
                    activity.setGroupView(resource.data);
                } catch (Exception e) {
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 设置群通讯录
     *
     * @param isSave
     */
    public void setIsSaveGroup(String groupId, boolean isSave) {
        GroupMenberListParamModel model = new GroupMenberListParamModel();
        model.setGroupId(groupId);
        // Sends only the group id to groupSave; the response is left to HttpObserver's own
        // handling.
        ServiceApi.groupSave(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> resource) {
                super.onNext(resource);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 退出群聊
     * @param groupId
     */
    public void quitGroup(final String groupId) {
        GroupQuitParamModel model = new GroupQuitParamModel();
        model.setGroupId(groupId);
        ServiceApi.groupQuit(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> resource) {
                super.onNext(resource);
				// Only a SUCCESS status triggers the local cleanup; any other status leaves the
				// screen open.
				if(resource.status==Resource.Status.SUCCESS) {

                    // The Rong group conversation is removed first, then subscribers are told
                    // through QuitGroupEvent, and only then is this screen closed.
                    RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId);
                    EventBus.getDefault().post(new QuitGroupEvent());
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
