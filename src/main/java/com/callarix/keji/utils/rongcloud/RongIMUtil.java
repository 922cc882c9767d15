package com.callarix.keji.utils.rongcloud;

import android.content.Context;
import android.text.TextUtils;

import com.callarix.keji.chat.message.DeleteFriendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.event.RongRecallMessage;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.model.UpdateChatUnReadNumberEvent;
import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.ComplainMessage;
import com.callarix.keji.model.message.DiscountMessage;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.model.message.NoticeMessage;
import com.callarix.keji.model.message.QuestionMsg;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.model.message.SendQuestionMsg;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.utils.config.Config;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.RecallNotificationMessage;

/**
 * 融云连接：初始化、注册自定义消息、连接与断开，收到的消息以事件发出
 */
public class RongIMUtil {

    private static boolean isInit = false;

    public static void init(Context context) {
        if (isInit) {
            return;
        }
        RongIMClient.init(context);
        RongIMClient.setServerInfo(Config.HEADAPI, null);
        RongIMClient.registerMessageType(CommendFriendMsg.class);
        RongIMClient.registerMessageType(ComplainMessage.class);
        RongIMClient.registerMessageType(DiscountMessage.class);
        RongIMClient.registerMessageType(WLGifImageMessage.class);
        RongIMClient.registerMessageType(DeleteFriendMessage.class);
        RongIMClient.registerMessageType(GifMsg.class);
        RongIMClient.registerMessageType(NoticeMessage.class);
        RongIMClient.registerMessageType(QuestionMsg.class);
        RongIMClient.registerMessageType(RemindMessage.class);
        RongIMClient.registerMessageType(SendQuestionMsg.class);
        RongIMClient.registerMessageType(ShareMsg.class);
        isInit = true;
    }

    /**
     * 连接融云；收到的消息发出 RongReceiveMessage，联系人通知另发 ContactNotificationMessageEvent，
     * 撤回发出 RongRecallMessage，并都刷新未读数
     */
    public static void connect(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                if (message.getContent() instanceof ContactNotificationMessage) {
                    ContactNotificationMessageEvent event = new ContactNotificationMessageEvent();
                    event.id = ((ContactNotificationMessage) message.getContent()).getSourceUserId();
                    event.flag = ((ContactNotificationMessage) message.getContent()).getOperation();
                    EventBus.getDefault().post(event);
                }
                EventBus.getDefault().post(new RongReceiveMessage(message));
                EventBus.getDefault().post(new UpdateChatUnReadNumberEvent());
                // the arrived message's notification and the app icon's badge; from Android 8 the app
                // may be in the background, where only a foreground service may be started
                Context app = com.callarix.keji.WLLibrary.mContext;
                android.support.v4.content.ContextCompat.startForegroundService(app, new android.content.Intent(app, com.callarix.keji.service.BadgeIntentService.class)
                        .putExtra("title", "问聊").putExtra("context", message.getContent() instanceof io.rong.message.TextMessage
                                ? ((io.rong.message.TextMessage) message.getContent()).getContent() : "收到一条新消息")
                        .putExtra("intent", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
                return false;
            }
        });
        RongIMClient.setOnRecallMessageListener(new RongIMClient.OnRecallMessageListener() {
            @Override
            public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
                RongRecallMessage event = new RongRecallMessage();
                event.setMsg(message);
                EventBus.getDefault().post(event);
                com.callarix.keji.model.RongRecallMessage older = new com.callarix.keji.model.RongRecallMessage();
                older.setMsg(message);
                EventBus.getDefault().post(older);
                EventBus.getDefault().post(new UpdateChatUnReadNumberEvent());
                return false;
            }
        });
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                EventBus.getDefault().post(new UpdateChatUnReadNumberEvent());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static void disconnect() {
        RongIMClient.getInstance().disconnect();
    }
}
