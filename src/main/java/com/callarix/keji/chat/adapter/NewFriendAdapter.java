package com.callarix.keji.chat.adapter;

import com.callarix.keji.model.FriendRequestListModel;

/**
 * 新的朋友列表的点击回调（长按某条好友请求）
 */
public class NewFriendAdapter {

    public interface ClickListener {
        void onClickItemListener(FriendRequestListModel.RequestListBean mBean);
    }
}
