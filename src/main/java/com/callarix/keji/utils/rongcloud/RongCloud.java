/*
 * Wraps RongIMClient calls for chat: listing conversations and history, sending text, image,
 * voice, location, group-notification and custom messages, deleting and recalling messages,
 * pinning conversations and counting unread messages. Text, voice, recommendation and question
 * sends build a MessageContent and go through the six-argument sendMessage, which passes the
 * content to FieldUtils with the field name "extra" and the push text before the SDK call.
 * Group-notification, image and location sends call the SDK directly. Pinned conversations are
 * also recorded locally as a comma-prefixed id list in WLLibrary.mAcache, which
 * getConversationIsTop reads back.
 */
package com.callarix.keji.utils.rongcloud;

import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.QuestionMsg;
import com.callarix.keji.utils.FieldUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.List;

public class RongCloud {

    /**
     * Every callback method is empty, so passing an instance ignores attach, success and error
     * events; subclasses can override only the events they need.
     */
    public static class RC_CallBack implements IRongCallback.ISendMessageCallback {

        public RC_CallBack() {
        }

        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {

        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

        }
    }

    /**
     * 获取本地的会话列表
     *
     * @param callback
     */
    public static void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {

        // Only group and private conversations are listed; other types such as SYSTEM are left out
        // of the result.
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.PRIVATE,
        };
        RongIMClient.getInstance().getConversationList(
                callback, conversationTypes);
    }

    /**
     * 创建群
     */
    public static void createGroup(String mName, String message, String groupId, IRongCallback.ISendMessageCallback iSendMessageCallback) {

        //通知消息
        GroupNotificationMessage groupNotification = GroupNotificationMessage.obtain(mName, "Create", null, message);
        // The group id is the target, so the notification is sent into that group's conversation
        // with the fixed push text and push data "chat".
        Message msg = Message.obtain(groupId, Conversation.ConversationType.GROUP, groupNotification);
        groupNotification.setExtra("您有新的消息");
        RongIMClient.getInstance().sendMessage(msg, "您有新的消息", "chat", iSendMessageCallback);
    }

    /**
     * 会话发送消息
     *
     * @param conversationType 会话类型
     * @param targetId         目标id
     * @param content          内容
     * @param pushContent
     * @param pushData
     * @param iSendMessageCallback
     */
    public static void sendMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback iSendMessageCallback) {

        // The content goes to FieldUtils with the field name "extra" and the push text before the
        // SDK call.
        FieldUtils.setFieldValueByFieldName("extra", content, pushContent);
        RongIMClient.getInstance().sendMessage(conversationType, targetId, content,
                pushContent, pushData, iSendMessageCallback);
    }

    /**
     * 发送推荐消息
     *
     * @param uid                  用户id
     * @param name                 用户名
     * @param portrait             用户头像
     * @param content              内容
     * @param targetId             会话id
     * @param iSendMessageCallback
     */
    public static void sendCommendFriend(boolean isGroup, String uid, String name, String portrait, String content, String targetId, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        CommendFriendMsg contentMsg = new CommendFriendMsg(uid, name, portrait, content);
        // isGroup picks the conversation type; targetId must match it, being a group id for true
        // and a user id for false.
        sendMessage(isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                targetId, contentMsg, "您有新的消息", "chat", iSendMessageCallback);
    }


    /**
     * 根据消息id删除单条聊天记录
     *
     * @param messageId 消息id
     */
    public static void deleteSingleHistoryMsg(int messageId) {
        // The SDK deletes by id array, so the single id is wrapped; no callback is passed, so
        // success or failure is not reported.
        int[] messageIds = {messageId};
        RongIMClient.getInstance().deleteMessages(messageIds);

    }

    /**
     * 发送问题消息
     *
     * @param targetId             会话id
     * @param uid                  问题id
     * @param questionString       标题
     * @param infoCount            回复数量
     * @param desc                 描述
     * @param iSendMessageCallback 发送消息的回调
     */
    public static void sendQuestionMsg(String targetId, String uid, String questionString, int infoCount, String desc, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        // The same push text is given both to the QuestionMsg constructor and as the SDK push
        // content; question messages always go to a private conversation.
        QuestionMsg contentMsg = new QuestionMsg(uid, questionString, infoCount, desc, "您有新的消息");
        sendMessage(Conversation.ConversationType.PRIVATE, targetId, contentMsg, "您有新的消息", "chat", iSendMessageCallback);
    }

    /**
     * 获取20条消息
     *
     * @param conversationType     会话类型
     * @param targetId             会话id
     * @param oldestMessageId      第一条消息id
     * @param iRongIMClientCallback 消息回调
     */
    public static void historyMessages(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, RongIMClient.ResultCallback<List<Message>> iRongIMClientCallback) {
        // Asks for at most 20 messages older than oldestMessageId; callers page backwards by
        // passing the oldest id from the previous result.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, 20, iRongIMClientCallback);
    }


    /**
     * 获取图片消息
     *
     * @param conversationType      会话类型
     * @param targetId              会话id
     * @param oldestMessageId       第一条消息id
     * @param iRongIMClientCallback 消息回调
     */
    public static void imgHistoryMessages(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, RongIMClient.ResultCallback<List<Message>> iRongIMClientCallback) {

        // Filters history by the SDK's image message object name "RC:ImgMsg" and asks for up to
        // 100 per call instead of 20.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, "RC:ImgMsg", oldestMessageId, 100, iRongIMClientCallback);
    }

    public static void sendTextMsg(Conversation.ConversationType conversationType, String targetId, String text, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        TextMessage textMessage = TextMessage.obtain(text);
        sendMessage(conversationType, targetId, textMessage, "您有新的消息", "chat", iSendMessageCallback);
    }

    public static void sendPhotoMsg(Conversation.ConversationType conversationType, String targetId, String thumbUri, String imageUri, RongIMClient.SendImageMessageCallback sendImageMessageCallback) {

        // Both arguments are local file paths turned into file URIs, so they must point at
        // existing files rather than remote URLs.
        ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(new File(thumbUri)), Uri.fromFile(new File(imageUri)));
        imageMessage.setExtra("您有新的消息");
        // Uses the SDK's image-specific send with its own callback type rather than the shared
        // sendMessage helper, so the FieldUtils step is skipped and extra is set directly.
        RongIMClient.getInstance().sendImageMessage(conversationType, targetId, imageMessage, "您有新的消息", "chat", sendImageMessageCallback);
    }

    /**
     * 发送音频消息
     *
     * @param conversationType     会话类型
     * @param targetId             会话id
     * @param path                 音频地址
     * @param duration             时长
     * @param iSendMessageCallback
     */
    public static void sendVoiceMsg(Conversation.ConversationType conversationType, String targetId, String path, int duration, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        // duration is passed to the SDK unchanged; the file path is wrapped as a file URI.
        VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.fromFile(new File(path)), duration);
        voiceMessage.setExtra("您有新的消息");
        sendMessage(conversationType, targetId, voiceMessage, "您有新的消息", "chat", iSendMessageCallback);
    }

    /**
     * 发送消息
     *
     * @param messages             消息
     * @param iSendMessageCallback 发送消息的回调
     */
    public static void sendMessage(Message messages, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        // Same FieldUtils step as the six-argument overload, but with the fixed push text, since
        // this overload takes a ready-made Message.
        FieldUtils.setFieldValueByFieldName("extra", messages.getContent(), "您有新的消息");
        RongIMClient.getInstance().sendMessage(messages, "您有新的消息", "chat", iSendMessageCallback);
    }


    /**
     * 发送位置消息
     *
     * @param conversationType 会话类型
     * @param targetId         会话id
     * @param item             位置实体
     * @param callBack         发送消息的回调
     */
    public static void sendLocationMsg(Conversation.ConversationType conversationType, String targetId, PoiItem item, IRongCallback.ISendMessageCallback callBack) {

        // The POI's getEmail() value is used as a local file path for the thumbnail URI, so a null
        // value fails inside new File.
        LocationMessage message = LocationMessage.obtain(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle(), Uri.fromFile(new File(item.getEmail())));

        // Builds the address by joining province, city and snippet with no separator, skipping
        // empty parts; for example "Guangdong", empty city and "Main Road" give "GuangdongMain
        // Road".
        String extra = "";
        if (!TextUtils.isEmpty(item.getProvinceName())) {
            extra += item.getProvinceName();
        }
        if (!TextUtils.isEmpty(item.getCityName())) {
            extra += item.getCityName();
        }
        if (!TextUtils.isEmpty(item.getSnippet())) {
            extra += item.getSnippet();
        }
        message.setExtra(extra);
        Message locationMessage = Message.obtain(targetId, conversationType, message);
        // This extra is set on the Message wrapper, separate from the content extra that holds the
        // address.
        locationMessage.setExtra("您有新的消息");
        RongIMClient.getInstance().sendLocationMessage(locationMessage, "您有新的消息", "chat", callBack);
    }

    /**
     * 置顶某一会话
     *
     * @param conversationType 会话类型
     * @param targetId         会话id
     */
    public static void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop) {
        // The SDK result is ignored, and the local cache below is updated at once, before the SDK
        // answers and whether or not it succeeds.
        RongIMClient.getInstance().setConversationToTop(conversationType, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                }
        );

        // The cache holds ids each prefixed by a comma, e.g. ",a,b"; an empty or missing value
        // means nothing is pinned.
        String isTopString = WLLibrary.mAcache.getAsString("conversion_is_top");
        if (TextUtils.isEmpty(isTopString)) {
            isTopString = "";
        }
        if (isTop) {
            // Adding does not check for an existing entry, so the same id can be stored more than
            // once.
            isTopString += "," + targetId;
        } else {
            // A trailing comma lets the last id match ",id,". Removing "a" from ",a,a" gives
            // ",a,a,", where one replace pass only yields ",a,", hence the loop; it ends at ",",
            // and dropping the last character leaves "".
            String padded = isTopString + ",";
            while (padded.contains("," + targetId + ",")) {
                padded = padded.replace("," + targetId + ",", ",");
            }
            isTopString = padded.substring(0, padded.length() - 1);
        }
        WLLibrary.mAcache.put("conversion_is_top", isTopString);
    }

    /**
     *  判断是否置顶
     * @param target targetId
     */
    public static boolean getConversationIsTop(String target){
        String isTopString = WLLibrary.mAcache.getAsString("conversion_is_top");
        if (TextUtils.isEmpty(isTopString)) {
            return false;
        }else {
            // The appended comma makes the last id matchable and the delimiters stop partial
            // matches, so with ",12" target "1" is false and "12" is true.
            return (isTopString + ",").contains("," + target + ",");
        }
    }

    /**
     * 移除会话
     *
     * @param conversationType 会话类型
     * @param targetId         会话id
     */
    public static void removeConversation(final Conversation.ConversationType conversationType, final String targetId) {
        // No callback is passed, so the outcome of the removal is not reported.
        RongIMClient.getInstance().removeConversation(conversationType, targetId);
    }

    /**
     * 撤回消息
     *
     * @param message 要撤回的消息
     * @param pushContent 通知内容
     * @param callback 消息回调
     */
    public static void recallMessage(final Message message, final String pushContent, final RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        // message, pushContent and callback are forwarded to the SDK unchanged.
        RongIMClient.getInstance().recallMessage(message, pushContent, callback);

    }

    /**
     * 统计没读消息
     */
    public static int getMessageItemUnReadCount() {
        Conversation.ConversationType[] mConversationsTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP};
        int unreadCount = 0;

        // Adds the unread counts of five fixed SYSTEM conversation ids, then private and group
        // unread counts together; the SDK calls return counts directly, so they are summed in
        // order.
        unreadCount += RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, "54");
        unreadCount += RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, "60");
        unreadCount += RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, "63");
        unreadCount += RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, "64");
        unreadCount += RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, "325");
        unreadCount += RongIMClient.getInstance().getUnreadCount(mConversationsTypes);
        return unreadCount;
    }
}
