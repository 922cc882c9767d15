/*
 * Prints a fixed string to standard output for every broadcast received, ignoring the intent.
 */
package com.callarix.keji.recevicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WLRecevicer extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("asdf");
    }
}
