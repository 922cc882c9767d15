/*
 * Loads the latest messages of one private or group conversation from the RongIMClient SDK and
 * turns each one into a Chat row for display. GetConversion picks the conversation type and asks
 * the SDK for up to 15 messages. In the async callback it clears the list field, walks the result
 * from its last entry to its first, and fills one Chat per message with the sender side, send or
 * listen state, type-specific content and formatted time. It then hands the rows to the listener
 * inside a ChatList. Any SDK error or null result reaches the listener as onFailure(null).
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.chat.message.CustomizeMessage;
import com.callarix.keji.chat.message.RecommendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.chat.model.entity.Chat;
import com.callarix.keji.chat.model.entity.ChatList;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatModel  {
    /**
     * Conversation kinds for the Type argument. Only PRIVATE is tested to choose the SDK type, so
     * any value other than 0 opens a group conversation, while the group-only branches below test
     * for exactly 1.
     */
    private final int GROUP=1;
    private final int PRIVATE=0;
    /**
     * Message type codes stored on each Chat. QUESTIONMESSAGE marks CustomizeMessage rows,
     * COMMEDMESSAGE marks RecommendMessage rows, and GROUP_NOTIFICATION is shared by group notices
     * and both recall message kinds.
     */
    private final int TEXTMESSAGE=0;
    private final int IMAGEMESSAGE=1;
    private final int GIFMESSAGE=2;
    private final int LOCATIONMESSAGE=3;
    private final int VOICEMESSAGE=4;
    private final int COMMEDMESSAGE=5;
    private final int QUESTIONMESSAGE=6;
    private final int GROUP_NOTIFICATION=7;
    /**
     * Rows built by the latest successful load. It is cleared at the start of each onSuccess
     * callback, so two loads running at once on one instance write into the same list.
     */
    private List<Chat> list;
    public ChatModel() {
        list=new ArrayList<>();
    }
    /**
     * code is the target id: the other user in a private chat, otherwise the group. his_photo and
     * his_name fill in the avatar and name of incoming private rows and are also used by question
     * rows. The result arrives later through listener, never as a return value.
     */
    public void GetConversion(final String code, final String his_photo, final String his_name, final int Type, final OnLoadDataListListener listener){
        Conversation.ConversationType conversationType;
        if (Type==PRIVATE){
            conversationType=Conversation.ConversationType.PRIVATE;
        }else {
            conversationType= Conversation.ConversationType.GROUP;
        }
        // Requests at most 15 of the latest messages; the callback runs after this method has
        // already returned.
        RongIMClient.getInstance().getLatestMessages(conversationType, code, 15, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A null result is reported as onFailure(null).
                if (messages != null) {
                    // Clearing here rather than before the request keeps the previous rows intact
                    // until a new result arrives.
                    list.clear();
                    // Walks from the last element to the first, so rows end up in the reverse of
                    // the SDK result's order; for example, a result [m3, m2, m1] yields rows m1,
                    // m2, m3.
                    for (int i=messages.size()-1;i>=0;i--){
                        if (messages.get(i)!=null){
                            Chat chat=new Chat();
                            // In a private chat the counterpart is always the target id; in a
                            // group each row records its own sender.
                            if (Type==PRIVATE){
                                chat.setHiscode(code);
                            }else {
                                chat.setHiscode(messages.get(i).getSenderUserId());
                            }
                            chat.setMessage(messages.get(i));
                            chat.setMessageid(messages.get(i).getMessageId());
                            // Own messages get isMe 0, the own avatar, and a send state mapped
                            // from the SDK status name: SENDING gives 1, SENT gives 2, FAILED
                            // gives 3. Any other status leaves the state unset.
                            if (messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())){
                                chat.setIsMe(0);
                                chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                if (messages.get(i).getSentStatus().name().equals("SENT")){
                                    chat.setMessageState(2);
                                }else if (messages.get(i).getSentStatus().name().equals("SENDING")){
                                    chat.setMessageState(1);
                                }else if (messages.get(i).getSentStatus().name().equals("FAILED")){
                                    chat.setMessageState(3);
                                }
                            }else {
                                // Incoming rows get isMe 1 and the sender id. The passed-in avatar
                                // and name apply only in private chats, because in a group they
                                // come from the message content below.
                                chat.setIsMe(1);
                                chat.setUsercode(messages.get(i).getSenderUserId());
                                if (Type==PRIVATE){
                                    chat.setUserheard_photourl(his_photo);
                                    chat.setUsername(his_name);
                                }
                            }
                            // At most one branch below matches per message, tested in this order.
                            // Content of any other class keeps only the common fields and the
                            // time.
                            if (messages.get(i).getContent() instanceof TextMessage){
                                chat.setMessageType(TEXTMESSAGE);
                                TextMessage mes=(TextMessage)messages.get(i).getContent();
                                chat.setContent(mes.getContent());
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    // Group rows take avatar and name from the user info in the
                                    // content, when it is present.
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            }else if (messages.get(i).getContent() instanceof ImageMessage){
                                chat.setMessageType(IMAGEMESSAGE);
                                ImageMessage mes=(ImageMessage) messages.get(i).getContent();
                                // The url is blanked, and each image uri is copied as a string
                                // only when present, so an absent uri leaves that Chat field
                                // unset.
                                chat.setUrl("");
                                if (mes.getLocalUri()!=null)
                                    chat.setLocalUri(mes.getLocalUri().toString());
                                if (mes.getRemoteUri()!=null)
                                    chat.setRemoteUri(mes.getRemoteUri().toString());
                                if (mes.getThumUri()!=null)
                                    chat.setThumeUri(mes.getThumUri().toString());
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            }else if (messages.get(i).getContent() instanceof WLGifImageMessage){
                                chat.setMessageType(GIFMESSAGE);
                                WLGifImageMessage mes=(WLGifImageMessage)messages.get(i).getContent();
                                chat.setmD5String(mes.getMd5String());
                                chat.setGifurl(mes.getServerurl());
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            }else if (messages.get(i).getContent() instanceof VoiceMessage){
                                chat.setMessageType(VOICEMESSAGE);
                                VoiceMessage mes=(VoiceMessage)messages.get(i).getContent();
                                // Stores the file path of the voice uri and the duration as text;
                                // for example, a duration of 7 becomes "7".
                                chat.setVoiceuri(mes.getUri().getPath());
                                chat.setVoicedurtion(mes.getDuration()+"");
                                // Only incoming voice rows get a listen state: 5 once the received
                                // status reports listened, 4 before that.
                                if (!messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())){
                                    if (messages.get(i).getReceivedStatus().isListened()){
                                        chat.setMessageState(5);
                                    }else {
                                        chat.setMessageState(4);
                                    }
                                }
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            }else if (messages.get(i).getContent() instanceof LocationMessage){
                                chat.setMessageType(LOCATIONMESSAGE);
                                LocationMessage mes=(LocationMessage)messages.get(i).getContent();
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                                chat.setPoi(mes.getPoi());
                                // Latitude goes into setLau and longitude into setLon.
                                chat.setLau(mes.getLat());
                                chat.setLon(mes.getLng());
                            }
                            else if (messages.get(i).getContent() instanceof RecallCommandMessage){
                                // Recall commands become a notice row, but no notice text is set
                                // for them.
                                chat.setMessageType(GROUP_NOTIFICATION);
                                RecallCommandMessage mes=(RecallCommandMessage)messages.get(i).getContent();
                                if (Type==GROUP && mes.getUserInfo()!=null){
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            }else if (messages.get(i).getContent() instanceof RecallNotificationMessage){
                                chat.setMessageType(GROUP_NOTIFICATION);
                                RecallNotificationMessage mes=(RecallNotificationMessage)messages.get(i).getContent();
                                // The recall notice text is one of two fixed strings, chosen by
                                // whether the operator id equals the current user's code.
                                if (mes.getOperatorId().equals(MyApplication.getInstance().getCode())){
                                    chat.setNotifaction("你撤回了一条消息");
                                }else {
                                    chat.setNotifaction("对方撤回了一条消息");
                                }
                            }else if (messages.get(i).getContent() instanceof RecommendMessage){
                                chat.setMessageType(COMMEDMESSAGE);
                                RecommendMessage mes=(RecommendMessage)messages.get(i).getContent();
                                // Recommend rows carry the recommended user's id, name and icon.
                                chat.setCommed_id(mes.getTargetId());
                                chat.setCommed_name(mes.getUserName());
                                chat.setCommed_photourl(mes.getUserIcon());
                            }else if (messages.get(i).getContent() instanceof InformationNotificationMessage){
                                // information notifications carry no extra fields
                            }else if (messages.get(i).getContent() instanceof CustomizeMessage){
                                chat.setMessageType(QUESTIONMESSAGE);
                                CustomizeMessage customizeMessage=(CustomizeMessage)messages.get(i).getContent();
                                chat.setQuestiontitle(customizeMessage.getContent());
                                chat.setAnswer(customizeMessage.getAnswer());
                                chat.setStatus(customizeMessage.getStatus());
                                chat.setQuestionid(customizeMessage.getMessageId());
                                // For question rows, the avatar side depends on both sender and
                                // status. An own message with status 0 uses the own avatar; an own
                                // message with any other status uses his_photo and code. Incoming
                                // messages are the mirror image: status 0 shows his_photo, any
                                // other status shows the own avatar.
                                if (messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())){
                                    if (customizeMessage.getStatus()==0){
                                        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                    }else {
                                        chat.setUserheard_photourl(his_photo);
                                        chat.setUsercode(code);
                                    }
                                }else {
                                    if (customizeMessage.getStatus()==0){
                                        chat.setUserheard_photourl(his_photo);
                                        chat.setUsercode(code);
                                    }else {
                                        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                    }
                                }
                            }else if (messages.get(i).getContent() instanceof GroupNotificationMessage){
                                // Group notices show the message text carried in the content.
                                chat.setNotifaction(((GroupNotificationMessage)messages.get(i).getContent()).getMessage());
                                chat.setMessageType(GROUP_NOTIFICATION);
                            }
                            // Formats the sent time in the device's default time zone as
                            // year-month-day hour:minute.
                            Calendar cal=Calendar.getInstance();
                            cal.setTime(new Date(messages.get(i).getSentTime()));
                            int year=cal.get(Calendar.YEAR);
                            int month=cal.get(Calendar.MONTH);
                            // Calendar.MONTH counts from 0, so one is added: index 2 becomes 3.
                            month+=1;
                            int day=cal.get(Calendar.DAY_OF_MONTH);
                            int hour=cal.get(Calendar.HOUR_OF_DAY);
                            int minute=cal.get(Calendar.MINUTE);
                            String result;
                            // Only minutes are zero-padded; month, day and hour are not, so 9:05
                            // on day 7 of month 3 shows as "...-3-7 9:05".
                            if (minute<10){
                                result=year+"-"+month+"-"+day+" "+hour+":"+"0"+minute;
                            }else {
                                result=year+"-"+month+"-"+day+" "+hour+":"+minute;
                            }
                            chat.setDate(result);
                            // Keeps the raw sent time in milliseconds alongside the formatted
                            // text.
                            chat.setTimecuo(messages.get(i).getSentTime());
                            list.add(chat);
                        }else {
                            // A null entry stops the walk: rows built so far are still delivered,
                            // and the entries before it in the SDK list are skipped.
                            break;
                        }
                    }
                    // The rows are wrapped in a ChatList and delivered even when none were built.
                    ChatList chat=new ChatList();
                    chat.setChatTList(list);
                    listener.onSuccess(chat);
                }else {
                    listener.onFailure(null);
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // SDK errors also reach the listener as onFailure(null); the error code is not
                // passed on.
                listener.onFailure(null);
            }
        });

    }
}
