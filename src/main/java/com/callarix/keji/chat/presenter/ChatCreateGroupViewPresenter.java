/*
 * Supplies ChatCreateGroupActivity with the friend list and phone contacts from the server, with
 * no caching. Both friend-list methods remove the friend whose user id reads "1" before handing
 * the list over. getFiltrGroupMember also flags each friend as in the group when its id matches
 * the code of one of the given members. getContacts wraps the given contacts in a
 * ContactsParamModel and passes the server's data to the activity unchanged.
 */
package com.callarix.keji.chat.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.chat.model.ContactsParamModel;
import com.callarix.keji.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import java.util.List;

public class ChatCreateGroupViewPresenter extends BasePresenter {
    public ChatCreateGroupActivity activity;

    public ChatCreateGroupViewPresenter(ChatCreateGroupActivity activity) {
        this.activity = activity;
    }

    public void getFriendList() {
        ServiceApi.getFriendList(new BaseParamModel()).subscribe(new HttpObserver<Resource<FriendListModel>>() {
            @Override
            public void onNext(Resource<FriendListModel> friendListModelResource) {
                super.onNext(friendListModelResource);
                // -1 means no friend with id "1" was found.
                int delInd = -1;
                for (int i = 0; i < friendListModelResource.getData().getFriendList().size(); i++) {
                    FriendListModel.FriendListBean bean = friendListModelResource.getData().getFriendList().get(i);
                    // Appending "" turns the id into a string whatever its type. The loop breaks
                    // on the first match, so only the first such entry is removed.
                    if (TextUtils.equals(bean.getUserId() + "", "1")) {
                        delInd = i;
                        break;
                    }
                }
                // Removal happens after the loop so the indexes the loop uses do not shift.
                if (delInd != -1)
                    friendListModelResource.getData().getFriendList().remove(delInd);
                activity.initData(friendListModelResource.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });


    }

    /**
     * Marks which friends are already among chatPeopleModels, for example a member code "17"
     * matching a friend with user id 17.
     */
    public void getFiltrGroupMember(final List<ChatPeopleModel> chatPeopleModels) {
        ServiceApi.getFriendList(new BaseParamModel()).subscribe(new HttpObserver<Resource<FriendListModel>>() {
            @Override
            public void onNext(Resource<FriendListModel> friendListModelResource) {
                super.onNext(friendListModelResource);
                FriendListModel.FriendListBean delBean = null;
                for (FriendListModel.FriendListBean bean : friendListModelResource.getData().getFriendList()) {
                    // Checks every member for every friend, so the cost grows with friends times
                    // members.
                    boolean isInTabe = false;
                    for (ChatPeopleModel chatPeopleModel : chatPeopleModels) {
                        if (TextUtils.equals(chatPeopleModel.getCode(), bean.getUserId() + "")) {
                            isInTabe = true;
                            break;
                        }
                    }
                    // Set for every friend, true or false, so flags from earlier calls are
                    // overwritten.
                    bean.setInGroup(isInTabe);
                    // No break here, so delBean ends up as the last friend with id "1", not the
                    // first as in getFriendList.
                    if (TextUtils.equals(bean.getUserId() + "", "1")) {
                        delBean = bean;
                    }
                }
                // Removed after the for-each, because changing the list while iterating over it
                // would throw ConcurrentModificationException.
                if (delBean != null) {
                    friendListModelResource.getData().getFriendList().remove(delBean);
                }
                activity.initData(friendListModelResource.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    public void getContacts(List<ContactsParamModel.ContactBean> contact) {
        ContactsParamModel model = new ContactsParamModel();
        model.setContact(contact);
        ServiceApi.getContacts(model)
                .subscribe(new HttpObserver<Resource<ContactsModel>>() {
                    @Override
                    public void onNext(Resource<ContactsModel> contactsModelResource) {
                        super.onNext(contactsModelResource);
                        activity.setContactsList(contactsModelResource.data);
                    }
                });
    }
}
