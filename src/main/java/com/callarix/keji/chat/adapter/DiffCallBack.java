/*
 * Compares old and new chat-room message lists for DiffUtil. Two entries count as the same item
 * when their mType and mRoomMsg message ids both match. Every matched pair is reported as
 * unchanged, so the diff yields only insertions, removals and moves, never content updates.
 */
package com.callarix.keji.chat.adapter;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.callarix.keji.chat.model.ChatRoomModel;

import java.util.List;

/**
 * @Description 聊天室数据改变callback
 */
public class DiffCallBack extends DiffUtil.Callback {
    private List<ChatRoomModel> mOldDatas;
    private List<ChatRoomModel> mNewDatas;

    public DiffCallBack(List<ChatRoomModel> oldData, List<ChatRoomModel> newData) {
        this.mOldDatas = oldData;
        this.mNewDatas = newData;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, here and in getNewListSize.
        return mOldDatas != null ? mOldDatas.size() : 0;
    }


    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Type is compared first, so entries of different kinds never match even when their
        // message ids are equal.
        if (mOldDatas.get(oldItemPosition).mType!=(mNewDatas.get(newItemPosition).mType)){
            return false;
        }
        return mOldDatas.get(oldItemPosition).mRoomMsg.getMessageId() == mNewDatas.get(newItemPosition).mRoomMsg.getMessageId();

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning true means matched items are never rebound by the diff, even if fields other
        // than type and id changed.
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }


}
