// Stand-in for the OPPO push SDK (com.coloros.mcssdk, not served by the registry): OPPO push is not on this device: not supported, registers nothing
package com.coloros.mcssdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String registerId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void getRegister() {
    }

    public String getRegisterID() {
        return registerId;
    }
}
