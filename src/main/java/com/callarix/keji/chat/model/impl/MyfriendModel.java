/*
 * Loads the friend list through HttpData. Before reporting success, it gives each friend a sort
 * letter taken from the pinyin of their display name and sorts the list with PinyinComparator. The
 * display name is the remark name when one is set, else the user name. Errors go straight to
 * onFailure.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.CharacterParser;
import com.callarix.keji.tools.PinyinComparator;
import com.callarix.keji.tools.StringIsNullUtil;

import java.util.Collections;

import rx.Observer;

public class MyfriendModel {
    /**
     * Both helpers are assigned inside onNext each time a reply arrives, not in a constructor.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    public void GetMyfrind(String token, final OnLoadDataListListener listListener){
        HttpData.getInstance().GetMyFriend(token, new Observer<MyFriend>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(MyFriend myFriend) {
                characterParser = CharacterParser.getInstance();
                for (int i=0;i<myFriend.getFriendList().size();i++){
                    String username;
                    if (StringIsNullUtil.isNull(myFriend.getFriendList().get(i).getRemarkName())){
                        username=myFriend.getFriendList().get(i).getUserName();
                    }else {
                        username=myFriend.getFriendList().get(i).getRemarkName();
                    }                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(username);
                    // Takes the first pinyin character in upper case; a pinyin starting with "z"
                    // gives "Z", while one starting with a digit fails the A-Z test and gets "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if(sortString.matches("[A-Z]")){
                        myFriend.getFriendList().get(i).setSortLetters(sortString.toUpperCase());
                    }else{
                        myFriend.getFriendList().get(i).setSortLetters("#");
                    }
                }
                pinyinComparator = new PinyinComparator();
                // Sorting reorders the friend list in place inside the same MyFriend object that
                // is then delivered.
                Collections.sort(myFriend.getFriendList(), pinyinComparator);
                listListener.onSuccess(myFriend);
            }
        });
    }
}
