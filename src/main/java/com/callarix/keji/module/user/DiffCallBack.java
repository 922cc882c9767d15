package com.callarix.keji.module.user;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.callarix.keji.model.ChatRoomModel;

import java.util.List;

/**
 * Compares the older chat room's message lists (a snapshot and the changed list); null lists count
 * as empty. Items are the same when type and message id match.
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
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoomModel oldItem = mOldDatas.get(oldItemPosition);
        ChatRoomModel newItem = mNewDatas.get(newItemPosition);
        if (oldItem.mType != newItem.mType) return false;
        return oldItem.mRoomMsg.getMessageId() == newItem.mRoomMsg.getMessageId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }
}
