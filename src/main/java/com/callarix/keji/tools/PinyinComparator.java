package com.callarix.keji.tools;

import com.callarix.keji.chat.model.entity.MyFriend;

import java.util.Comparator;

/** Orders friends by their index letter, A to Z, with "#" (names not starting with a letter) last. */
public class PinyinComparator implements Comparator<MyFriend.FriendListBean> {

    @Override
    public int compare(MyFriend.FriendListBean o1, MyFriend.FriendListBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String a, String b) {
        if (a.equals(b)) return 0;
        if ("#".equals(a)) return 1;
        if ("#".equals(b)) return -1;
        return a.compareTo(b);
    }
}
