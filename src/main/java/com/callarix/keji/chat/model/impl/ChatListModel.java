/*
 * Builds the chat conversation list from the RongIM client's local conversations and enriches each
 * one with a name and photo fetched from the chat server. GetConversation asks RongIMClient for
 * the list. On success it hands the work to ThreadPoolFactory, and the per-conversation
 * HttpUtil.doGet calls run there one after another. Each private or group conversation becomes a
 * ChatConversation carrying its type, pin state, notification flag, preview text and formatted
 * time. The main list is wrapped in a ConversationList for the listener's onSuccess, while any
 * exception in that loop, or a client-side error, ends the fetch through onFailure.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.chat.message.CustomizeMessage;
import com.callarix.keji.chat.message.RecommendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.chat.model.entity.ConversationList;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.tools.HttpUtil;
import com.callarix.keji.uits.ThreadPoolFactory;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * No fetch reads state left by an earlier one. The only field read is the empty list, which is
 * used when the client returns a null conversation list.
 */
public class ChatListModel {
    /**
     * These fields live as long as the model. Each fetch builds its own lists and stranger flag,
     * so these fields stay empty.
     */
    private List<ChatConversation> list = new ArrayList<>();
    private List<ChatConversation> StrangerList = new ArrayList<>();
    private boolean isStranger=false;

    public void GetConversationFromSql(){

    }
    /**
     * The listener is called either from the pool task or directly inside the RongIM callback,
     * depending on whether the conversation list is null.
     */
    public void GetConversation(final OnLoadDataListListener listListener){
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {
                // A null conversation list skips the pool and reports success with the empty list
                // field, so the listener sees an empty ConversationList rather than a failure.
                if (conversations != null) {
                    // The pool runs the loop so that the per-conversation server calls happen
                    // outside the RongIM callback.
                    ThreadPoolFactory.execute(new Runnable() {
                        @Override
                        public void run() {
                            // These locals shadow the fields of the same names, so each run starts
                            // with empty lists and an unset stranger flag. Only list is handed to
                            // the listener.
                            final List<ChatConversation> list = new ArrayList<>();
                            final List<ChatConversation> StrangerList = new ArrayList<>();
                            boolean isStranger = false;
                            try {
                                // Conversations are handled in the order the client returned them,
                                // with one server request each. Types other than PRIVATE and GROUP
                                // add nothing to either list.
                                for (int x = 0; x < conversations.size(); x++) {
                                    if (conversations.get(x).getConversationType().toString().equals("PRIVATE")) {
                                        boolean fromStranger = false;
                                        ChatConversation chat = new ChatConversation();
                                        chat.setID(conversations.get(x).getTargetId());
                                        // The request path puts the current user's code before the
                                        // target id, and the call returns the reply text
                                        // synchronously.
                                        String result = HttpUtil.doGet(Constant.CHAT_SERVER + "user/other/" + MyApplication.getInstance().getCode()
                                                + "/" + conversations.get(x).getTargetId() + "/");
                                        // An empty, null or literal "null" reply leaves the
                                        // conversation without a name or photo, but it is still
                                        // listed. A retcode other than "0" has the same effect.
                                        if (result != null && !"".equals(result) && !"null".equals(result)) {
                                            // JSONObject.getString and getJSONObject throw on a
                                            // missing key, which aborts the whole loop into the
                                            // catch below, so one malformed reply fails the entire
                                            // fetch.
                                            JSONObject obj = new JSONObject(result);
                                            if (obj.getString("retcode").equals("0")) {
                                                JSONObject data = obj.getJSONObject("data");
                                                JSONObject otherUser = data.getJSONObject("otherUser");
                                                // Only isFriend equal to "1" counts as a friend. Any
                                                // other value takes the stranger branch.
                                                if (otherUser.getString("isFriend").equals("1")) {
                                                    chat.setPhotoUrl(otherUser.getString("photoUrl"));
                                                    // A JSON null or a missing remarkName falls back to
                                                    // userName, while a present empty string is shown as
                                                    // is.
                                                    if (!otherUser.isNull("remarkName")) {
                                                        chat.setSayName(otherUser.getString("remarkName"));
                                                    } else {
                                                        chat.setSayName(otherUser.getString("userName"));
                                                    }
                                                } else {
                                                    // A non-friend is flagged as a stranger and
                                                    // content_who records the sender of its latest
                                                    // message. Setting fromStranger sends it through the
                                                    // stranger routing below.
                                                    chat.setIsStranger(1);
                                                    chat.setPhotoUrl(otherUser.getString("photoUrl"));
                                                    chat.setSayName(otherUser.getString("userName"));
                                                    chat.setContent_who(conversations.get(x).getSenderUserId());
                                                    fromStranger = true;
                                                }
                                            }
                                        }
                                        // Chat type 0 marks a private conversation; the group
                                        // branch sets 1.
                                        chat.setChatType(0);
                                        // Pin state and the notification flag are stored as ints.
                                        // A pinned conversation gets 1, and isNotify is 0 when the
                                        // status name is NOTIFY and 1 for any other status. A null
                                        // status leaves isNotify unset.
                                        if (conversations.get(x).isTop()) {
                                            chat.setIsTop(1);
                                        } else {
                                            chat.setIsTop(0);
                                        }
                                        if (conversations.get(x).getNotificationStatus() != null) {
                                            if (conversations.get(x).getNotificationStatus().name().toString() != null) {
                                                if (conversations.get(x).getNotificationStatus().name().toString().equals("NOTIFY")) {
                                                    chat.setIsNotify(0);
                                                } else {
                                                    chat.setIsNotify(1);
                                                }
                                            }
                                        }
                                        // The preview shows the text body only for text messages.
                                        // Each other known type gets a fixed bracketed label, and
                                        // anything else, including a null latest message (which
                                        // fails every instanceof test), gets the unknown-message
                                        // label.
                                        if (conversations.get(x).getLatestMessage() instanceof TextMessage) {
                                            TextMessage textmessage = (TextMessage) conversations.get(x).getLatestMessage();
                                            chat.setContent(textmessage.getContent());
                                        } else if (conversations.get(x).getLatestMessage() instanceof WLGifImageMessage) {
                                            WLGifImageMessage gifImageMessage = (WLGifImageMessage) conversations.get(x).getLatestMessage();
                                            chat.setContent("[Gif图片]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof ImageMessage) {
                                            chat.setContent("[图片]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof VoiceMessage) {
                                            chat.setContent("[语音]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof LocationMessage) {
                                            chat.setContent("[地图]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof RecommendMessage) {
                                            chat.setContent("[推荐资料]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof CustomizeMessage) {
                                            chat.setContent("[问聊互动]");
                                        } else {
                                            chat.setContent("[未知消息]");
                                        }
                                        // The sent time is taken as epoch milliseconds and read in
                                        // the device's default time zone. Only the minute is
                                        // zero-padded. For example, 9:07 on the fifth of March
                                        // gives Calendar.MONTH 2, so month 3, and the text
                                        // year-3-5 9:07. A time of 10:15 needs no padding and
                                        // stays 10:15.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(new Date(conversations.get(x).getSentTime()));
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH) + 1;
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minute = calendar.get(Calendar.MINUTE);
                                        int second = calendar.get(Calendar.SECOND);
                                        String returnTime = "";
                                        if (minute < 10) {
                                            returnTime = year + "-" + month + "-" + day + " " + hour + ":" + "0" + minute;
                                            chat.setTime(returnTime);
                                        } else {
                                            returnTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                            chat.setTime(returnTime);
                                        }
                                        // the first stranger conversation goes into the main list, later ones are collected separately
                                        if (fromStranger) {
                                            // Only list reaches the listener, so of several
                                            // stranger conversations only the first appears in the
                                            // result. For strangers A, B and C in that order, A
                                            // lands in list, while B and C go to StrangerList.
                                            if (isStranger) {
                                                StrangerList.add(chat);
                                            } else {
                                                isStranger = true;
                                                list.add(chat);
                                            }
                                        } else {
                                            // On this path every conversation not flagged as a
                                            // stranger is added to list, including ones whose
                                            // server lookup failed.
                                            if (isStranger && fromStranger) {
                                                StrangerList.add(chat);
                                            } else {
                                                list.add(chat);
                                            }
                                        }
                                    } else if (conversations.get(x).getConversationType().toString().equals("GROUP")) {
                                        ChatConversation chat = new ChatConversation();
                                        chat.setID(conversations.get(x).getTargetId());
                                        // The group lookup uses the group info endpoint with the
                                        // same user-code and target-id path. It reads groupName
                                        // and photoURL from data, with no friend or stranger
                                        // check.
                                        String result = HttpUtil.doGet(Constant.CHAT_SERVER + "group/info/" + MyApplication.getInstance().getCode()
                                                + "/" + conversations.get(x).getTargetId() + "/");
                                        if (result != null && !"".equals(result) && !"null".equals(result)) {
                                            JSONObject obj = new JSONObject(result);
                                            if (obj.getString("retcode").equals("0")) {
                                                JSONObject data = obj.getJSONObject("data");
                                                chat.setSayName(data.getString("groupName"));
                                                chat.setPhotoUrl(data.getString("photoURL"));
                                            }
                                        }
                                        // Chat type 1 marks a group. Pin, notification and time
                                        // handling match the private branch.
                                        chat.setChatType(1);
                                        if (conversations.get(x).isTop()) {
                                            chat.setIsTop(1);
                                        } else {
                                            chat.setIsTop(0);
                                        }
                                        if (conversations.get(x).getNotificationStatus() != null) {
                                            if (conversations.get(x).getNotificationStatus().name().toString() != null) {
                                                if (conversations.get(x).getNotificationStatus().name().toString().equals("NOTIFY")) {
                                                    chat.setIsNotify(0);
                                                } else {
                                                    chat.setIsNotify(1);
                                                }
                                            }
                                        }
                                        if (conversations.get(x).getLatestMessage() instanceof TextMessage) {
                                            TextMessage textmessage = (TextMessage) conversations.get(x).getLatestMessage();
                                            chat.setContent(textmessage.getContent());
                                        } else if (conversations.get(x).getLatestMessage() instanceof WLGifImageMessage) {
                                            WLGifImageMessage gifImageMessage = (WLGifImageMessage) conversations.get(x).getLatestMessage();
                                            chat.setContent("[Gif图片]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof ImageMessage) {
                                            chat.setContent("[图片]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof VoiceMessage) {
                                            chat.setContent("[语音]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof LocationMessage) {
                                            chat.setContent("[地图]");
                                        } else if (conversations.get(x).getLatestMessage() instanceof GroupNotificationMessage) {
                                            chat.setContent("[提示]");
                                        } else {
                                            chat.setContent("[未知消息]");
                                        }
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(new Date(conversations.get(x).getSentTime()));
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH) + 1;
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minute = calendar.get(Calendar.MINUTE);
                                        int second = calendar.get(Calendar.SECOND);
                                        String returnTime = "";
                                        if (minute < 10) {
                                            returnTime = year + "-" + month + "-" + day + " " + hour + ":" + "0" + minute;
                                            chat.setTime(returnTime);
                                        } else {
                                            returnTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                            chat.setTime(returnTime);
                                        }
                                        // Group conversations always go to list; the stranger
                                        // routing applies only to private ones.
                                        list.add(chat);
                                    }
                                }
                                // The result is built only after every conversation has been
                                // looked up, so the listener gets either one complete list or, on
                                // any exception, only onFailure.
                                ConversationList con = new ConversationList();
                                con.setList(list);
                                listListener.onSuccess(con);
                            } catch (Exception e) {
                                listListener.onFailure(e);
                            }
                        }
                    });


                } else {
                    ConversationList con = new ConversationList();
                    con.setList(list);
                    listListener.onSuccess(con);
                }
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The RongIM error code is dropped and onFailure receives null, so the listener
                // must not dereference the throwable here.
                listListener.onFailure(null);

            }
        });
    }

}
