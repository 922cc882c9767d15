// Stand-in for the OPPO push SDK (com.coloros.mcssdk, not served by the registry): the service push messages arrive at; nothing sends
// them here (a delivered start goes to processMessage: with the extra "command" a command's answer, with "passThrough" a data
// message, else an app message; "content", "title", "responseCode" fill it)
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        String content = intent.getStringExtra("content");
        if (intent.hasExtra("command")) {
            CommandMessage message = new CommandMessage();
            message.setCommand(intent.getIntExtra("command", 0));
            message.setResponseCode(intent.getIntExtra("responseCode", 0));
            message.setContent(content);
            processMessage(this, message);
        } else if (intent.getBooleanExtra("passThrough", false)) {
            SptDataMessage message = new SptDataMessage();
            message.setContent(content);
            message.setTitle(intent.getStringExtra("title"));
            processMessage(this, message);
        } else {
            AppMessage message = new AppMessage();
            message.setContent(content);
            message.setTitle(intent.getStringExtra("title"));
            processMessage(this, message);
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, CommandMessage commandMessage) {
    }

    public void processMessage(Context context, AppMessage appMessage) {
    }

    public void processMessage(Context context, SptDataMessage sptDataMessage) {
    }
}
