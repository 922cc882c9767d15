/*
 * Wraps the group-chat and friend-list network calls, each an RxJava Observer on HttpData whose
 * result goes to an OnLoadDataListListener. The two list calls post-process the data in onNext
 * before handing it on. Each member or friend gets a sort letter taken from the first pinyin
 * letter of its display name, and the list is then sorted in place with a comparator. The create,
 * add-member and remove-member calls pass the server response straight through. onCompleted does
 * nothing anywhere, and errors are forwarded to onFailure as the Throwable.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.AddGroupUser;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.Groupinfo;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.CharacterParser;
import com.callarix.keji.tools.GroupComparator;
import com.callarix.keji.tools.PinyinComparator;
import com.callarix.keji.tools.StringIsNullUtil;

import java.util.Collections;

import okhttp3.RequestBody;

import rx.Observer;

public class TogroupModel {


    //汉字转拼音解析对象
    private CharacterParser characterParser;
    //好友排序比较对象
    private PinyinComparator pinyinComparator;

    //群成员排序比较对象
    private GroupComparator comparator;
    /**
     * 获取群组成员
     * @param token
     * @param groupId
     * @param listListener
     */
    public void GetGroupUser(String token,String groupId,final OnLoadDataListListener listListener) {
        // onNext gets the whole GroupUser response. The list inside it is changed and sorted in
        // place, and the same object is passed to the listener.
        HttpData.getInstance().GetgroupUser(token,groupId, new Observer<GroupUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(GroupUser groupUser) {
                characterParser = CharacterParser.getInstance();
                for (int i = 0; i < groupUser.getGroupUser().size(); i++) {
                    // A null or empty user name, as judged by StringIsNullUtil, leaves the name as
                    // the empty string before the pinyin step.
                    String username="";
                    if(!StringIsNullUtil.isNull(groupUser.getGroupUser().get(i).getUserName())){
                        username = groupUser.getGroupUser().get(i).getUserName();
                    }
                    // Only the first character of the pinyin spelling is used, upper-cased. For
                    // example, a name whose pinyin starts with "zh" gives "Z".
                    String pinyin = characterParser.getSelling(username).substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (pinyin.matches("[A-Z]")) {
                        groupUser.getGroupUser().get(i).setSortLetters(pinyin.toUpperCase());
                    } else {
                        groupUser.getGroupUser().get(i).setSortLetters("#");
                    }
                }
                // 根据a-z进行排序源数据
                comparator = new GroupComparator();
                // GroupComparator orders members by the sort letters just assigned, so this sort
                // must come after the loop.
                Collections.sort(groupUser.getGroupUser(), comparator);
                listListener.onSuccess(groupUser);
            }
        });
    }

    /**
     * 获取好友列表
     * @param token
     * @param listListener
     */
    public void GetMyfriend(String token, final OnLoadDataListListener listListener){
        // The friend list is handled like the group members, but friends are also reset to
        // unselected and named by remark first.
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
                for (int i = 0; i < myFriend.getFriendList().size(); i++) {

                    // Every friend starts unselected, so any earlier selection state in the
                    // response is cleared before display.
                    myFriend.getFriendList().get(i).setIsSelect(0);
                    String username ="";

                    // A remark name, when present, is used ahead of the account name, so friends
                    // are grouped under the name the user gave them.
                    if(StringIsNullUtil.isNull(myFriend.getFriendList().get(i).getRemarkName())){
                        username = myFriend.getFriendList().get(i).getUserName();
                    }else{
                        username = myFriend.getFriendList().get(i).getRemarkName();
                    }
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(username).substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (pinyin.matches("[A-Z]")) {
                        myFriend.getFriendList().get(i).setSortLetters(pinyin.toUpperCase());
                    } else {
                        myFriend.getFriendList().get(i).setSortLetters("#");
                    }
                }
                // 根据a-z进行排序源数据
                pinyinComparator = new PinyinComparator();
                // PinyinComparator sorts the friend list in place, and the listener gets the same
                // MyFriend object.
                Collections.sort(myFriend.getFriendList(), pinyinComparator);
                listListener.onSuccess(myFriend);
            }
        });
    }

    /**
     * 创建群聊
     * @param body
     * @param listListener
     */
    public void CreateGroup(RequestBody body, final OnLoadDataListListener listListener){
        HttpData.getInstance().CreateGroup(body, new Observer<Groupinfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Groupinfo groupinfo) {
                // The created group's info is passed on unchanged.
                listListener.onSuccess(groupinfo);
            }
        });
    }

    /**
     * 添加群成员
     * @param body
     * @param listListener
     */
    public void AddUserTogroup(RequestBody body, final OnLoadDataListListener listListener){
        HttpData.getInstance().AddGroupUser(body, new Observer<AddGroupUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(AddGroupUser addGroupUser) {
                listListener.onSuccess(addGroupUser);
            }
        });
    }

    /**
     * 删除群成员
     * @param body
     * @param listListener
     */
    public void RemoveUserToGroup(RequestBody body, final OnLoadDataListListener listListener){
        // Removing members reuses the AddGroupUser response type, and the result is passed on
        // unchanged just like an add.
        HttpData.getInstance().DeleteGroupUser(body, new Observer<AddGroupUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(AddGroupUser addGroupUser) {
                listListener.onSuccess(addGroupUser);
            }
        });
    }
}
