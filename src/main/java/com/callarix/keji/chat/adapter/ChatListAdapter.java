/*
 * Binds each chat-home conversation row: avatar, display name with a suffix for some contacts, an
 * official badge, preview text, pinned background, unread count and time. Each bound row stores
 * its ChatHomeListItem as the view tag. The click and long-click listeners read the item back from
 * that tag rather than from captured variables, so a recycled row acts on the item it currently
 * shows. A click sends codes "65" and "66" to the notification list, each with its own page type,
 * and opens the chat room for every other item. A long click offers pin toggling or deletion
 * through RongCloud, then reloads through the owning fragment or trims the adapter's own list.
 */
package com.callarix.keji.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.chat.view.NotifyListActivity;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.TimeUtil;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.widget.list.WLQuickAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ChatListAdapter extends WLQuickAdapter<ChatHomeListItem, BaseViewHolder> {

    /**
     * Owning fragment, used only to call initData after the pin state changes so the whole list is
     * reloaded.
     */
    private ChatHomeFragment mFragment;

    public ChatListAdapter(ChatHomeFragment fragment) {
        super(R.layout.item_chat_home);

        mFragment = fragment;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ChatHomeListItem item) {
        // Must happen before the listeners are attached, since both read the item back from this
        // tag; without it a recycled row would act on a stale item.
        helper.itemView.setTag(item);
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImg());
        String name = item.getItemName();
        // Code "66" keeps the plain name. Every other item gets the "(问聊互动)" suffix unless it is a
        // friend, a group or code "65", so a stranger named "abc" shows as "abc(问聊互动)" while a
        // group of that name shows as "abc".
        if (TextUtils.equals(item.getCode(), "66")) {  // 公告  暂时不显示介绍
        } else {
            name += item.isFriend() || item.isGroup() || "65".equals(item.getCode()) || "66".equals(item.getCode()) ? "" : "(问聊互动)";
        }
        // The badge is made VISIBLE for codes "65", "66" and "1" and GONE for all others, so a
        // recycled row never keeps a badge from an earlier item.
        helper.setGone(R.id.iv_official, TextUtils.equals(item.getCode(), "65") || TextUtils.equals(item.getCode(), "66") || TextUtils.equals(item.getCode(), "1"));
        helper.setText(R.id.tv_username, name);
        // The listener is cleared explicitly because the recycled view may still hold one from a
        // previous binding.
        if (item.isStranger() || item.isGroup()) {  // 陌生人则去掉 头像点击事件
            helper.getView(R.id.iv_head).setOnClickListener(null);
        } else {
            HeadImgUtils.setClick(helper.getView(R.id.iv_head), item.getCode());
        }
        helper.setText(R.id.etv_content, item.getContent());
        // Both branches set a colour so a recycled row never keeps the pinned grey of an earlier
        // item.
        if (item.isTop()) {

            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.allf5));
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }
        // Zero or negative counts hide the badge; a count of 3 shows the text "3".
        if (item.getTipsNum() > 0) {
            helper.setText(R.id.tv_msg_num, item.getTipsNum() + "");
            helper.setVisible(R.id.tv_msg_num, true);
        } else {
            helper.setVisible(R.id.tv_msg_num, false);
        }
        helper.setText(R.id.tv_date, TimeUtil.chatListTime(item.getDataTime()));


        /**
         * 单击每条消息跳转聊天页面
         */
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the bound parameter and is the item taken from the tag that
                // was set during binding.
                ChatHomeListItem item = (ChatHomeListItem) view.getTag();
                // Both notice types use the ARouter path "/chat/NotifyListActivity" and differ
                // only in pageType: code 65 uses the dynamic-condition page and code 66 the
                // official page.
                if (TextUtils.equals(item.getCode(), "65")) {// 系统通知
                    ARouter.getInstance().build(
                            "/chat/NotifyListActivity")
                            .withInt("pageType", NotifyListActivity.notify_dynamic_condition)
                            .navigation();

                } else if (TextUtils.equals(item.getCode(), "66")) {// 公告
                    ARouter.getInstance().build(
                            "/chat/NotifyListActivity")
                            .withInt("pageType", NotifyListActivity.notify_official)
                            .navigation();

                } else {
                    // Groups open the room without a friend flag, while private chats also pass
                    // isFriend.
                    if (item.isGroup()) {
                        ChatRoomActivity.startThisActivity(mContext, item.getCode(), item.getItemName(), item.getHeadImg()); // 进入群聊聊天室
                    } else {
                        // 消除掉未读消息条数
                        helper.setVisible(R.id.tv_msg_num, false);
                        // Only the badge on this row is hidden; the item's tipsNum is left as it
                        // is, so the next rebind draws the badge from the item's data again.
                        ChatRoomActivity.startThisActivity(mContext, item.getCode(), item.getItemName(), item.getHeadImg(), item.isFriend()); // 进入聊天室
                    }
                }


            }
        });

        /**
         * 长按弹出功能菜单
         */
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final ChatHomeListItem item = (ChatHomeListItem) v.getTag();
                // Returning false leaves a long press on a stranger unconsumed, so no menu is
                // shown.
                if (item.isStranger()) {
                    return false;
                }
                // The two branches differ only in the string array shown (chat_home_long_click_top
                // or chat_home_long_click_no_top); the selection handling in each is the same.
                if (item.isTop()) {
                    new MaterialDialog.Builder(mContext).items(R.array.chat_home_long_click_top)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Passing !isTop flips the pin state, unpinning a pinned row
                                    // and pinning an unpinned one; isGroup picks GROUP or PRIVATE.
                                    if (position == 0) { // 置顶 or  取消置顶
                                        if (item.isGroup()) {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.GROUP, item.getCode(), !item.isTop());
                                        } else {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, item.getCode(), !item.isTop());
                                        }


                                        // The list is reloaded from the fragment instead of
                                        // editing mData, because pinning changes both the row
                                        // background and the list order.
                                        mFragment.initData(); // 刷新数据
                                    } else if (position == 1) { // 删除
                                        // Deletion removes the conversation and clears its stored
                                        // messages under the same conversation type, passing null
                                        // as the result callback.
                                        if (item.isGroup()) { // 群组会话
                                            RongCloud.removeConversation(Conversation
                                                    .ConversationType.GROUP, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, item.getCode(), null);
                                        } else {
                                            RongCloud.removeConversation(Conversation
                                                    .ConversationType.PRIVATE, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, item.getCode(), null);

                                        }
                                        // After a deletion the item is dropped from the adapter's
                                        // own list and the whole list is redrawn, without a reload
                                        // from the fragment.
                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            }).negativeText("取消").show();

                } else {
                    new MaterialDialog.Builder(mContext).items(R.array.chat_home_long_click_no_top)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (position == 0) { // 置顶 or  取消置顶
                                        if (item.isGroup()) {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.GROUP, item.getCode(), !item.isTop());
                                        } else {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, item.getCode(), !item.isTop());
                                        }


                                        mFragment.initData(); // 刷新数据
                                    } else if (position == 1) { // 删除
                                        if (item.isGroup()) {
                                            RongCloud.removeConversation(Conversation
                                                    .ConversationType.GROUP, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, item.getCode(), null);
                                        } else {
                                            RongCloud.removeConversation(Conversation
                                                    .ConversationType.PRIVATE, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, item.getCode(), null);

                                        }

                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            }).negativeText("取消").show();

                }
                // Consumes the long press for non-strangers, so no click is fired as well.
                return true;
            }
        });
    }
}
