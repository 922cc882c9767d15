/*
 * Receives Huawei push callbacks and passes the registration token and the raw message payloads to
 * the io.rong PushManager, tagged with PushType.HUAWEI. Token, event and push-state callbacks also
 * show a toast, and push state changes are logged as connected or disconnected.
 */
package com.callarix.keji.recevicer;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.hms.support.api.push.PushReceiver;

import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.common.RLog;

public class HMSReceiver extends PushReceiver {
    private final String TAG = "HMSReceiver";


    @Override
    public void onToken(Context context, String token, Bundle extras) {
        PushManager.getInstance().onReceiveToken(context, PushType.HUAWEI, token);
        Toast.makeText(context,"hahahahah",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Toast.makeText(context,"hahahahah",Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        RLog.d(TAG, "onPushMsg");
        try {
            // The payload is decoded as UTF-8. Any exception from decoding or forwarding is caught
            // and printed, so this callback does not throw.
            String content = new String(msg,"UTF-8");

            PushManager.getInstance().onPushRawData(context, PushType.HUAWEI, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false whether or not the forwarding succeeded.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Toast.makeText(context,pushState+"  pushState",Toast.LENGTH_SHORT).show();
        RLog.e(TAG, "The current push status： " + (pushState ? "Connected" : "Disconnected"));
    }
}
