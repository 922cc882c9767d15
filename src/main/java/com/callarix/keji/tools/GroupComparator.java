package com.callarix.keji.tools;

import com.callarix.keji.chat.model.entity.GroupUser;

import java.util.Comparator;

/** Orders a group's members by their index letter, A to Z, with "#" last. */
public class GroupComparator implements Comparator<GroupUser.GroupUserBean> {

    @Override
    public int compare(GroupUser.GroupUserBean o1, GroupUser.GroupUserBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
