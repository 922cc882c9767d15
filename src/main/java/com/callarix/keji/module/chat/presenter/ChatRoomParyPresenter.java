/*
 * Loads group and user data for a group-chat detail screen through ServiceApi and pushes each
 * result into the ChatRoomPartActivity passed to the constructor. Every request subscribes with an
 * HttpObserver that records its Disposable in one shared list. onDestroy disposes all of them, so
 * it should run when the screen goes away; after that, pending replies no longer reach the
 * activity. getGroupMember also writes the group master's code into the activity. quitGroup, on
 * success, removes the local group conversation, posts an event and closes the activity.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.QuitGroupEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.model.GetUserInfoModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupInfoParamModel;
import com.callarix.keji.model.GroupUserListModel;
import com.callarix.keji.model.GroupUserListParamModel;
import com.callarix.keji.module.chat.view.ChatRoomPartActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomParyPresenter extends BasePresenter {
    public ChatRoomPartActivity activity ;
    /**
     * Holds the Disposable of every request this presenter has started. Entries are only added,
     * never removed when a request ends, and they are disposed together in onDestroy.
     */
    private List<Disposable> mDisposables;
    public ChatRoomParyPresenter(final ChatRoomPartActivity activity){
        this.activity = activity ;
        mDisposables =new ArrayList<>();
    }
    public void getUserInfo(String userCode){
        GetUserInfoParamModel model = new GetUserInfoParamModel();
        model.setCode(userCode);
        ServiceApi.getUserInfo(model,GetUserInfoModel.class).subscribe(new HttpObserver<GetUserInfoModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recorded so onDestroy can cancel this request if the screen closes before the
                // reply arrives.
                mDisposables.add(d);
            }

            @Override
            public void onNext(GetUserInfoModel getUserInfoModel) {
                super.onNext(getUserInfoModel);
                ChatPeopleModel separatePeopleModel = new ChatPeopleModel();
                // Appending "" turns the code into a String whatever type the getter returns.
                separatePeopleModel.setCode(getUserInfoModel.getData().getFriendView().getCode()+"");
                separatePeopleModel.setUsername(getUserInfoModel.getData().getFriendView().getUsername());
                separatePeopleModel.setHeadImg(getUserInfoModel.getData().getFriendView().getHeadImage());
                // Hands the activity a single person per call, while getGroupMember hands over a
                // whole list at once.
                activity.addPerple(separatePeopleModel);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }


    public void getGroupMember(String groupId){
        GroupUserListParamModel model = new GroupUserListParamModel();
        model.setGroupId(groupId);
        ServiceApi.queryGroupUserList(model,GroupUserListModel.class).subscribe(new HttpObserver<GroupUserListModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupUserListModel groupListModel) {
                super.onNext(groupListModel);
                ArrayList<ChatPeopleModel> modelList= new ArrayList<ChatPeopleModel>();
                // Builds one ChatPeopleModel per member. Non-master members keep the order the
                // server sent them in.
                for(GroupUserListModel.DataBean.GroupUserViewListBean groupUserView : groupListModel.getData().getGroupUserViewList()){
                    ChatPeopleModel separatePeopleModel = new ChatPeopleModel();
                    separatePeopleModel.setCode(groupUserView.getCode());
                    separatePeopleModel.setUsername(groupUserView.getUsername());
                    separatePeopleModel.setHeadImg(groupUserView.getHeadImage());
                    separatePeopleModel.setGroupMaster(groupUserView.isIsGroupMaster());
                    // The master goes to index 0 and its code is stored on the activity. With
                    // members A, M, B where M is master, the list becomes M, A, B. If several
                    // members were flagged master, the last one seen would end up first and its
                    // code would be kept.
                    if(groupUserView.isIsGroupMaster()){
                        activity.mGroupMasterCode =groupUserView.getCode();
                        //群主放在第一
                        modelList.add(0,separatePeopleModel);
                    }else{
                        modelList.add(separatePeopleModel);
                    }
                }
                // The activity receives the list once, after every member has been mapped.
                activity.addPerpleList(modelList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }
    public void getGroupInfo(String groupId){
        GroupInfoParamModel model= new GroupInfoParamModel();
        model.setGroupId(groupId);
        ServiceApi.groupInfo(model,GroupInfoModel.class).subscribe(new HttpObserver<GroupInfoModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupInfoModel groupInfoModel) {
                super.onNext(groupInfoModel);
                // The whole response is passed to the activity unread; this presenter takes
                // nothing from it.
                activity.setGroupView(groupInfoModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Only the group id goes into the request; the isSave argument is not read here, and the reply
     * is not passed to the activity.
     */
    public void setIsSaveGroup(String groupId,boolean isSave){
        GroupUserListParamModel groupUserListParamModel = new GroupUserListParamModel();
        groupUserListParamModel.setGroupId(groupId);

        ServiceApi.saveGroup(groupUserListParamModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 退出群
     */
    public void quitGroup(final String groupId) {
        GroupUserListParamModel model =new GroupUserListParamModel();
        model.setGroupId(groupId);
        ServiceApi.quitGroup(model,BaseModel.class).subscribe(new HttpObserver<BaseModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);

                // These three steps run only after the server accepts the quit: drop the local
                // group conversation, notify QuitGroupEvent subscribers, then close the screen. On
                // error none of them happen and the screen stays open.
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId);
                EventBus.getDefault().post(new QuitGroupEvent());
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Disposes every recorded request, including ones already finished. The list itself is not
        // cleared.
        if(mDisposables!=null){
            for(Disposable item:mDisposables){
                item.dispose();
            }
        }
    }
}
