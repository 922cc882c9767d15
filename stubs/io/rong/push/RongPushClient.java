// Stand-in for RongCloud push's RongPushClient: the conversation types a push notification names.
package io.rong.push;

public class RongPushClient {

    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, PUSH_SERVICE
    }
}
