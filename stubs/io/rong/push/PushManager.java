// Stand-in for RongCloud push's PushManager: keeps the vendor push tokens and raw payloads handed to it.
package io.rong.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Map<PushType, String> tokens = new HashMap<>();
    private String lastRawData;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onReceiveToken(Context context, PushType type, String token) {
        tokens.put(type, token);
    }

    public void onPushRawData(Context context, PushType type, String data) {
        lastRawData = data;
    }
}
