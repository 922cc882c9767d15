/*
 * Receives OPPO push messages and passes each of the three message kinds on to the base
 * PushService handling; the app and data variants also read the message content text.
 */
package com.callarix.keji.service;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class OPPOPushMessageService  extends PushService{

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String message = appMessage.getContent();
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The base handler is given the application context here, not the context that was passed
        // in.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String message = sptDataMessage.getContent();
    }
}
