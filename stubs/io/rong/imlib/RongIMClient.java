// Stand-in for RongCloud IM's RongIMClient: connects with the token the server stand-in issued, relays messages
// through its /im paths (send, poll, upload) and keeps each user's messages and conversations in memory.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_SEND_FAIL(30016, "send failed"), RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error"), RC_CONNECTION_EXIST(34001, "not connected");
        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class SendMediaMessageCallback extends SendImageMessageCallback {
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface RecallMessageListener {
        void onMessageRecalled(int messageId, RecallNotificationMessage recallNotificationMessage);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    /** What one user has on this device: messages and per-conversation settings. */
    private static class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Boolean> top = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notify = new HashMap<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static String server = System.getProperty("rong.server");
    private static Handler main;
    private static OnReceiveMessageListener receiveListener;
    private static RecallMessageListener recallListener;
    private static OnRecallMessageListener onRecallListener;
    private static String token;
    private static String userId;
    private static Thread poller;

    static {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class,
                LocationMessage.class, GroupNotificationMessage.class, RecallNotificationMessage.class,
                RecallCommandMessage.class, InformationNotificationMessage.class, ContactNotificationMessage.class,
                FileMessage.class)) {
            registerMessageType(c);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        main = new Handler(Looper.getMainLooper());
    }

    public static void init(Context context, String appKey) {
        init(context);
    }

    /** Points the client at the IM server (the server stand-in's base URL); fileServer is unused. */
    public static void setServerInfo(String naviServer, String fileServer) {
        server = naviServer;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            TYPES.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setRecallMessageListener(RecallMessageListener listener) {
        recallListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        onRecallListener = listener;
    }

    public static RongIMClient connect(final String rcToken, final ConnectCallback callback) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        JSONObject answer = call("/im/connect", new JSONObject(map("token", rcToken)));
        if (answer == null) {
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
            return INSTANCE;
        }
        final String id = answer.optString("userId", null);
        if (id == null) {
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return INSTANCE;
        }
        synchronized (RongIMClient.class) {
            token = rcToken;
            userId = id;
            if (!STORES.containsKey(id)) {
                STORES.put(id, new Store());
            }
        }
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(id);
            }
        });
        poll();
        startPolling();
        return INSTANCE;
    }

    public void disconnect() {
        synchronized (RongIMClient.class) {
            token = null;
            userId = null;
        }
    }

    public void logout() {
        disconnect();
    }

    public String getCurrentUserId() {
        return userId;
    }

    // ---------------------------------------------------------------- sending

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final boolean ok = deliver(message, pushContent, pushData);
        post(new Runnable() {
            public void run() {
                if (callback == null) return;
                callback.onAttached(message);
                if (ok) callback.onSuccess(message);
                else callback.onError(message, ErrorCode.RC_MSG_SEND_FAIL);
            }
        });
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, SendImageMessageCallback callback) {
        sendImageMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendImageMessage(final Message message, String pushContent, String pushData, final SendImageMessageCallback callback) {
        ImageMessage image = (ImageMessage) message.getContent();
        String url = upload(image.getLocalUri());
        if (url != null) {
            image.setRemoteUri(Uri.parse(url));
        }
        final boolean ok = url != null && deliver(message, pushContent, pushData);
        post(new Runnable() {
            public void run() {
                if (callback == null) return;
                callback.onAttached(message);
                callback.onProgress(message, 100);
                if (ok) callback.onSuccess(message);
                else callback.onError(message, ErrorCode.RC_MSG_SEND_FAIL);
            }
        });
    }

    public void recallMessage(final Message message, String pushContent, final ResultCallback<RecallNotificationMessage> callback) {
        final RecallNotificationMessage notice = new RecallNotificationMessage(userId, System.currentTimeMillis(), message.getObjectName());
        final boolean ok = message.getUId() != null
                && deliver(Message.obtain(message.getTargetId(), message.getConversationType(),
                new RecallCommandMessage(message.getUId(), message.getTargetId())), pushContent, null);
        if (ok) {
            message.setContent(notice);
            message.setObjectName(null);
        }
        post(new Runnable() {
            public void run() {
                if (callback == null) return;
                if (ok) callback.onSuccess(notice);
                else callback.onError(ErrorCode.RC_MSG_SEND_FAIL);
            }
        });
    }

    /** Sends through the server stand-in and stores the message as sent; false when not connected or refused. */
    private static boolean deliver(Message message, String pushContent, String pushData) {
        Store store = store();
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.getObjectName();
        if (store == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            return false;
        }
        Map<String, Object> body = map("token", token);
        body.put("type", message.getConversationType().getValue());
        body.put("targetId", message.getTargetId());
        body.put("objectName", message.getObjectName());
        body.put("content", new String(message.getContent().encode(), java.nio.charset.StandardCharsets.UTF_8));
        body.put("pushContent", pushContent);
        body.put("pushData", pushData);
        JSONObject answer = call("/im/send", new JSONObject(body));
        boolean ok = answer != null && answer.has("uid");
        message.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (ok) {
            message.setUId(answer.optString("uid"));
            message.setSentTime(answer.optLong("sentTime"));
        } else {
            message.setSentTime(System.currentTimeMillis());
        }
        if (!(message.getContent() instanceof RecallCommandMessage)) {
            message.setMessageId(IDS.incrementAndGet());
            message.getReceivedStatus().setRead();
            synchronized (RongIMClient.class) {
                store.messages.add(message);
            }
        }
        return ok;
    }

    private static String upload(Uri local) {
        if (local == null || local.getPath() == null) {
            return null;
        }
        File file = new File(local.getPath());
        try (InputStream in = new FileInputStream(file)) {
            JSONObject answer = request("/im/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"), readAll(in));
            return answer == null ? null : answer.optString("url", null);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- receiving

    private static synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        poller = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    poll();
                }
            }
        }, "rong-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /** Fetches what the server holds for the connected user, stores it and hands it to the listeners. */
    private static synchronized void poll() {
        final Store store = store();
        if (store == null) {
            return;
        }
        JSONObject answer = call("/im/poll", new JSONObject(map("token", token)));
        JSONArray list = answer == null ? null : answer.optJSONArray("messages");
        if (list == null || list.length() == 0) {
            return;
        }
        final List<Message> received = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            Class<? extends MessageContent> cls = TYPES.get(item.optString("objectName"));
            if (cls == null) {
                continue;
            }
            MessageContent content;
            try {
                content = cls.getConstructor(byte[].class).newInstance(item.optString("content").getBytes("UTF-8"));
            } catch (Exception e) {
                continue;
            }
            Message message = Message.obtain(item.optString("targetId"),
                    Conversation.ConversationType.setValue(item.optInt("type")), content);
            message.setObjectName(item.optString("objectName"));
            message.setSenderUserId(item.optString("senderUserId"));
            message.setUId(item.optString("uid"));
            message.setSentTime(item.optLong("sentTime"));
            message.setReceivedTime(System.currentTimeMillis());
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setMessageId(IDS.incrementAndGet());
            if (content instanceof RecallCommandMessage) {
                recalled(store, message, (RecallCommandMessage) content);
                continue;
            }
            store.messages.add(message);
            received.add(message);
        }
        post(new Runnable() {
            public void run() {
                for (int i = 0; i < received.size(); i++) {
                    if (receiveListener != null) {
                        receiveListener.onReceived(received.get(i), received.size() - 1 - i);
                    }
                }
            }
        });
    }

    private static void recalled(Store store, Message command, RecallCommandMessage content) {
        for (final Message message : store.messages) {
            if (content.getMessageUId().equals(message.getUId())) {
                final RecallNotificationMessage notice = new RecallNotificationMessage(command.getSenderUserId(),
                        command.getSentTime(), message.getObjectName());
                message.setContent(notice);
                message.setObjectName(null);
                post(new Runnable() {
                    public void run() {
                        if (recallListener != null) recallListener.onMessageRecalled(message.getMessageId(), notice);
                        if (onRecallListener != null) onRecallListener.onMessageRecalled(message, notice);
                    }
                });
            }
        }
    }

    // ---------------------------------------------------------------- local store

    private static synchronized Store store() {
        return userId == null ? null : STORES.get(userId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    private static boolean counted(Message message) {
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private static boolean persisted(Message message) {
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    private static synchronized List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        Store store = store();
        if (store != null) {
            for (Message m : store.messages) {
                if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)
                        && persisted(m)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static int unread(List<Message> messages) {
        int n = 0;
        for (Message m : messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead() && counted(m)) {
                n++;
            }
        }
        return n;
    }

    private synchronized Conversation conversationOf(Conversation.ConversationType type, String targetId) {
        List<Message> messages = messagesOf(type, targetId);
        Store store = store();
        if (messages.isEmpty() || store == null) {
            return null;
        }
        Message last = messages.get(messages.size() - 1);
        Conversation c = new Conversation();
        c.setConversationType(type);
        c.setTargetId(targetId);
        c.setLatestMessage(last.getContent());
        c.setLatestMessageId(last.getMessageId());
        c.setObjectName(last.getObjectName());
        c.setSenderUserId(last.getSenderUserId());
        c.setSentTime(last.getSentTime());
        c.setReceivedTime(last.getReceivedTime());
        c.setSentStatus(last.getSentStatus());
        c.setReceivedStatus(last.getReceivedStatus());
        c.setUnreadMessageCount(unread(messages));
        Boolean top = store.top.get(key(type, targetId));
        c.setTop(top != null && top);
        Conversation.ConversationNotificationStatus status = store.notify.get(key(type, targetId));
        if (status != null) {
            c.setNotificationStatus(status);
        }
        return c;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> list = new ArrayList<>();
        Store store = store();
        if (store != null) {
            LinkedHashMap<String, Message> seen = new LinkedHashMap<>();
            synchronized (RongIMClient.class) {
                for (Message m : store.messages) {
                    if ((types.length == 0 || Arrays.asList(types).contains(m.getConversationType())) && persisted(m)) {
                        seen.put(key(m.getConversationType(), m.getTargetId()), m);
                    }
                }
            }
            for (Message m : seen.values()) {
                list.add(conversationOf(m.getConversationType(), m.getTargetId()));
            }
            Collections.sort(list, new java.util.Comparator<Conversation>() {
                public int compare(Conversation a, Conversation b) {
                    if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                    return Long.compare(b.getSentTime(), a.getSentTime());
                }
            });
        }
        result(callback, list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        result(callback, conversationOf(type, targetId));
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return clearMessages(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        result(callback, removeConversation(type, targetId));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        Store store = store();
        if (store != null) {
            store.top.put(key(type, targetId), isTop);
        }
        result(callback, store != null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Store store = store();
        Conversation.ConversationNotificationStatus status = store == null ? null : store.notify.get(key(type, targetId));
        result(callback, status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Store store = store();
        if (store != null) {
            store.notify.put(key(type, targetId), status);
        }
        result(callback, status);
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        return unread(messagesOf(type, targetId));
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        Store store = store();
        if (store == null) {
            return 0;
        }
        List<Message> in = new ArrayList<>();
        for (Message m : store.messages) {
            if (Arrays.asList(types).contains(m.getConversationType())) {
                in.add(m);
            }
        }
        return unread(in);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        result(callback, getUnreadCount(types));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        result(callback, getUnreadCount(Conversation.ConversationType.values()));
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Message m : messagesOf(type, targetId)) {
            m.getReceivedStatus().setRead();
        }
        return store() != null;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        result(callback, clearMessagesUnreadStatus(type, targetId));
    }

    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Store store = store();
        if (store == null) {
            return false;
        }
        for (Iterator<Message> it = store.messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.getConversationType() == type && targetId != null && targetId.equals(m.getTargetId())) {
                it.remove();
            }
        }
        return true;
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        result(callback, clearMessages(type, targetId));
    }

    public synchronized boolean deleteMessages(int[] messageIds) {
        Store store = store();
        if (store == null) {
            return false;
        }
        for (Iterator<Message> it = store.messages.iterator(); it.hasNext(); ) {
            int id = it.next().getMessageId();
            for (int m : messageIds) {
                if (m == id) {
                    it.remove();
                    break;
                }
            }
        }
        return true;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        result(callback, deleteMessages(messageIds));
    }

    public synchronized void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        boolean found = false;
        Store store = store();
        if (store != null) {
            for (Message m : store.messages) {
                if (m.getMessageId() == messageId) {
                    m.setReceivedStatus(status);
                    found = true;
                }
            }
        }
        result(callback, found);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = messagesOf(type, targetId);
        List<Message> out = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        Collections.reverse(out);
        result(callback, out);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, null, oldestMessageId, count, callback);
    }

    /** Messages older than oldestMessageId (-1: the latest), newest first, at most count, of objectName when given. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        List<Message> all = messagesOf(type, targetId);
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = all.get(i);
            if ((oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)
                    && (objectName == null || objectName.equals(m.getObjectName()))) {
                out.add(m);
            }
        }
        result(callback, out);
    }

    // ---------------------------------------------------------------- plumbing

    private static <T> void result(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    private static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    private static JSONObject call(String path, JSONObject body) {
        try {
            return request(path, body.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** POSTs bytes to the IM server; the answer's "data" object, or null when unreachable or refused. */
    private static JSONObject request(String path, byte[] body) {
        if (server == null) {
            return null;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", path.startsWith("/im/upload") ? "application/octet-stream" : "application/json; charset=utf-8");
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject answer = new JSONObject(new String(readAll(in), "UTF-8"));
                return answer.optJSONObject("data");
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
