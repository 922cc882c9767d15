/*
 * Produces a one-line preview of an instant message's content. Text-bearing messages return their
 * own text; images, voice, files, locations, cards, recalls, stickers and links return fixed
 * bracketed labels. Any type not listed returns an empty string, and so does null, because
 * instanceof is false for null.
 */
package com.callarix.keji.utils.StringUtils;

import android.text.TextUtils;

import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.ComplainMessage;
import com.callarix.keji.model.message.DiscountMessage;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.model.message.NoticeMessage;
import com.callarix.keji.model.message.QuestionMsg;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.model.message.ShareMsg;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageTypeToString {

    /**
     * The first matching instanceof wins. Values taken from getters are returned unchanged, so
     * this method does not replace them when they are empty.
     */
    public static String type2String(MessageContent content) {
        String msgContent = "";
        if (content instanceof TextMessage) {
            msgContent = ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            // These fixed labels are Chinese display text shown in place of content that has no
            // readable body.
            msgContent = "[图片]";
        } else if (content instanceof VoiceMessage) {
            msgContent = "[语音]";
        } else if (content instanceof FileMessage) {
            msgContent = "[文件]";
        } else if (content instanceof LocationMessage) {
            msgContent = "[位置]";
        } else if (content instanceof GroupNotificationMessage) {
            msgContent = ((GroupNotificationMessage) content).getMessage();
        } else if (content instanceof ContactNotificationMessage) {
            msgContent = ((ContactNotificationMessage) content).getMessage();
        } else if (content instanceof CommendFriendMsg) {
            msgContent = "[好友推荐]";
        } else if (content instanceof QuestionMsg) {
            msgContent = "[问题卡片]";
        } else if (content instanceof RecallNotificationMessage) {
            msgContent = "[消息撤回]";
        } else if (content instanceof GifMsg) {
            msgContent = "[表情]";
        } else if (content instanceof ShareMsg) {
            msgContent = "[链接]";
        } else if (content instanceof ComplainMessage) {
            // Complaint and discount messages are previewed by their title rather than their body.
            msgContent = ((ComplainMessage) content).getTitle();
        } else if (content instanceof DiscountMessage) {
            msgContent = ((DiscountMessage) content).getTitle();
        } else if (content instanceof NoticeMessage) {
            msgContent = ((NoticeMessage) content).getContent();
        } else if (content instanceof RemindMessage) {
            RemindMessage remindMessage = (RemindMessage) content;
            // Falls back from push text to content to title. TextUtils.isEmpty treats null and ""
            // alike, so both fall through to the next choice, and the title is returned even if it
            // is empty.
            if (!TextUtils.isEmpty(remindMessage.getPushContent())) {
                msgContent = remindMessage.getPushContent();
            } else if (!TextUtils.isEmpty(remindMessage.getContent())) {
                msgContent = remindMessage.getContent();
            } else {
                msgContent = remindMessage.getTitle();
            }
        }
        return msgContent;
    }
}
