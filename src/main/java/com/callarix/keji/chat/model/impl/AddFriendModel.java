/*
 * Fetches the user's phone-contact friend data through HttpData with the given request body and
 * reshapes the reply for the listener. The Observer's onNext copies the not-friend entries and
 * then the friend entries into one list of PhoneFriendTotal.FriendBeanListBean, wraps it in a
 * PhoneFriendTotal and hands it to onSuccess. onError passes the throwable to onFailure, and
 * onCompleted does nothing.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.PhoneFriend;
import com.callarix.keji.chat.model.entity.PhoneFriendTotal;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observer;

public class AddFriendModel {
    public void GetMyPhoneFriend(RequestBody requestBody, final OnLoadDataListListener listListener) {
        HttpData.getInstance().GetMyPhoneFri(requestBody, new Observer<PhoneFriend>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }


            @Override
            public void onNext(PhoneFriend phoneFriend) {
                // A fresh list is built for each emission. When the reply or its result is null,
                // the list stays empty and an empty PhoneFriendTotal is still delivered as a
                // success.
                List<PhoneFriendTotal.FriendBeanListBean> list =new ArrayList<>();
                if (phoneFriend!=null&&phoneFriend.getResult()!=null){
                    // A null sublist is skipped, so a reply holding only friends still yields
                    // them.
                    if (phoneFriend.getResult().getNotFriendBeanList()!=null){
                        for (int v=0;v<phoneFriend.getResult().getNotFriendBeanList().size();v++){
                            PhoneFriendTotal.FriendBeanListBean friendBean = new PhoneFriendTotal.FriendBeanListBean();
                            // Only these six fields and userId are set on the new bean.
                            friendBean.setRemarkName(phoneFriend.getResult().getNotFriendBeanList().get(v).getRemarkName());
                            friendBean.setUserName(phoneFriend.getResult().getNotFriendBeanList().get(v).getUserName());
                            friendBean.setUserCode(phoneFriend.getResult().getNotFriendBeanList().get(v).getUserCode());
                            friendBean.setUserPhoto(phoneFriend.getResult().getNotFriendBeanList().get(v).getUserPhoto());
                            friendBean.setTelephoneOld(phoneFriend.getResult().getNotFriendBeanList().get(v).getTelephoneOld());
                            friendBean.setTelephone(phoneFriend.getResult().getNotFriendBeanList().get(v).getTelephone());
                            // Every entry copied from the not-friend list gets userId 1 and every
                            // entry from the friend list gets 2, so the value tells which list it
                            // came from. For 2 not-friends and 3 friends the result holds 5 beans:
                            // the two tagged 1 first, then the three tagged 2.
                            friendBean.setUserId(1);
                            list.add(friendBean);
                        }
                    }
                    if (phoneFriend.getResult().getIsFriendBeanList()!=null){
                        for (int v=0;v<phoneFriend.getResult().getIsFriendBeanList().size();v++){
                            PhoneFriendTotal.FriendBeanListBean friendBean = new PhoneFriendTotal.FriendBeanListBean();
                            friendBean.setRemarkName(phoneFriend.getResult().getIsFriendBeanList().get(v).getRemarkName());
                            friendBean.setUserName(phoneFriend.getResult().getIsFriendBeanList().get(v).getUserName());
                            friendBean.setUserCode(phoneFriend.getResult().getIsFriendBeanList().get(v).getUserCode());
                            friendBean.setUserPhoto(phoneFriend.getResult().getIsFriendBeanList().get(v).getUserPhoto());
                            friendBean.setTelephoneOld(phoneFriend.getResult().getIsFriendBeanList().get(v).getTelephoneOld());
                            friendBean.setTelephone(phoneFriend.getResult().getIsFriendBeanList().get(v).getTelephone());
                            friendBean.setUserId(2);
                            list.add(friendBean);
                        }
                    }
                }
                PhoneFriendTotal total = new PhoneFriendTotal();
                total.setFriendBeanList(list);
                listListener.onSuccess(total);
            }

        });
    }


}
