/*
 * Builds the list of one-to-one chat conversations with people who are not friends, for display.
 * It asks the RongIM client for all conversations, then moves the work onto a ThreadPoolFactory
 * task, because each private conversation needs a blocking HTTP lookup of the other user.
 * Conversations that pass the checks are turned into ChatConversation rows with name, photo, pin
 * and mute flags, a text preview and a formatted send time. The rows are added to the shared list
 * field, which is wrapped in a ConversationList and handed to the listener from the pool thread.
 */
package com.callarix.keji.chat.model.impl;

import android.util.Log;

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
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class StrangerModel {

    /**
     * Rows are collected here across the loop in the pool task and then passed to the listener
     * inside a ConversationList.
     */
    private List<ChatConversation> list = new ArrayList<>();

    /**
     * 获取与陌生人（非好友）的单聊会话列表
     */
    public void GetConversation(final OnLoadDataListListener listListener) {
        // The SDK answers through this callback, and the loop then runs inside the pool task. Any
        // listener call therefore happens on that task's thread, or in onError.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {

                if (conversations != null) {
                    ThreadPoolFactory.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception, such as a missing JSON key, aborts the whole pass. It
                            // is logged, and the listener gets onFailure(null).
                            try {
                                for (int x = 0; x < conversations.size(); x++) {
                                    // Only single-user chats are kept. Group, system and other
                                    // conversation types are skipped by comparing the enum's
                                    // string form.
                                    if (conversations.get(x).getConversationType().toString().equals("PRIVATE")) {
                                        ChatConversation chatConversation = new ChatConversation();
                                        chatConversation.setID(conversations.get(x).getTargetId());

                                        // The lookup URL is the chat server base, the current
                                        // user's code and the conversation's target ID, each
                                        // followed by a slash.
                                        String url = Constant.CHAT_SERVER + "user/other/" + MyApplication.getInstance().getCode() + "/" + conversations.get(x).getTargetId() + "/";
                                        String result = HttpUtil.doGet(url);
                                        // An empty body or the literal text "null" skips this
                                        // conversation without adding a row, and the loop goes on
                                        // to the next one.
                                        if (result != null && !"".equals(result) && !"null".equals(result)) {
                                            JSONObject object = new JSONObject(result);
                                            String retcode = object.getString("retcode");
                                            // Any retcode other than "0" drops the conversation in
                                            // the same way.
                                            if (retcode.equals("0")) {
                                                JSONObject jsonObject = object.getJSONObject("data");
                                                JSONObject otherUser = jsonObject.getJSONObject("otherUser");
                                                String isFriend = otherUser.getString("isFriend");
                                                // Any isFriend value other than "1" is taken as not
                                                // a friend. Friends get no row, so only strangers
                                                // reach the list.
                                                if (!isFriend.equals("1")) {
                                                    chatConversation.setIsStranger(2);
                                                    chatConversation.setPhotoUrl(otherUser.getString("photoUrl"));
                                                    chatConversation.setSayName(otherUser.getString("userName"));
                                                    // The preview's sender is the conversation's latest
                                                    // sender ID, which may be the current user.
                                                    chatConversation.setContent_who(conversations.get(x).getSenderUserId());

                                                    chatConversation.setChatType(0);

                                                    if (conversations.get(x).isTop()) {
                                                        chatConversation.setIsTop(1);
                                                    } else {
                                                        chatConversation.setIsTop(0);
                                                    }

                                                    // If the notification status is null, setIsNotify is
                                                    // never called and the row keeps the entity's
                                                    // default. NOTIFY maps to 0, and every other status
                                                    // maps to 1.
                                                    if (conversations.get(x).getNotificationStatus() != null && conversations.get(x).getNotificationStatus().name().toString() != null) {
                                                        if (conversations.get(x).getNotificationStatus().name().toString().equals("NOTIFY")) {
                                                            chatConversation.setIsNotify(0);
                                                        } else {
                                                            chatConversation.setIsNotify(1);
                                                        }
                                                    }

                                                    // The latest message picks the preview text. The
                                                    // first matching instanceof wins, so where one
                                                    // message class extends another, the order of these
                                                    // tests decides the label.
                                                    if (conversations.get(x).getLatestMessage() instanceof TextMessage) {
                                                        TextMessage textMessage = (TextMessage) conversations.get(x).getLatestMessage();
                                                        chatConversation.setContent(textMessage.getContent());
                                                    } else if (conversations.get(x).getLatestMessage() instanceof WLGifImageMessage) {

                                                        WLGifImageMessage gifImageMessage = (WLGifImageMessage) conversations.get(x).getLatestMessage();

                                                        chatConversation.setContent("[Gif图片]");
                                                    } else if (conversations.get(x).getLatestMessage() instanceof ImageMessage) {
                                                        chatConversation.setContent("[图片]");
                                                    } else if (conversations.get(x).getLatestMessage() instanceof VoiceMessage) {
                                                        chatConversation.setContent("[语音]");
                                                    } else if (conversations.get(x).getLatestMessage() instanceof LocationMessage) {
                                                        chatConversation.setContent("[地图]");
                                                    } else if (conversations.get(x).getLatestMessage() instanceof RecommendMessage) {
                                                        chatConversation.setContent("[推荐资料]");
                                                    } else if (conversations.get(x).getLatestMessage() instanceof CustomizeMessage) {
                                                        chatConversation.setContent("[问聊互动]");

                                                    } else {
                                                        // Any message type not listed here, including a null
                                                        // latest message, gets the unknown-message label.
                                                        chatConversation.setContent("[未知消息]");
                                                    }

                                                    //获取时间
                                                    Calendar calendar = Calendar.getInstance();
                                                    // The send time is a millisecond timestamp, and
                                                    // Calendar reads it in the device's default time
                                                    // zone.
                                                    calendar.setTime(new Date(conversations.get(x).getSentTime()));
                                                    int year = calendar.get(Calendar.YEAR);
                                                    int month = (calendar.get(Calendar.MONTH) + 1);
                                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                                    int minute = calendar.get(Calendar.MINUTE);
                                                    int second = calendar.get(Calendar.SECOND);
                                                    // Only the minute is zero-padded. For example, month
                                                    // 3, day 5, 9:07 gives "<year>-3-5 9:07", while
                                                    // month, day and hour keep one digit when below 10.
                                                    if (minute < 10) {
                                                        String time = year + "-" + month + "-" + day + " " + hour + ":" + "0" + minute;
                                                        chatConversation.setTime(time);
                                                    } else {
                                                        String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                                        chatConversation.setTime(time);
                                                    }
                                                    list.add(chatConversation);
                                                }
                                            }
                                        }
                                    }

                                }
                                // The result is reported once the loop has run over every
                                // conversation, even if no rows were added.
                                ConversationList con = new ConversationList();
                                con.setList(list);
                                listListener.onSuccess(con);
                            } catch (Exception e) {
                                Log.e("tag", "GetConversation failed", e);
                                listListener.onFailure(null);
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // SDK errors reach the listener as onFailure(null), so the error code is not
                // passed on.
                listListener.onFailure(null);
            }
        });
    }




}
