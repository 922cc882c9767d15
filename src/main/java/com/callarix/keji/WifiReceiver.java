/*
 * Keeps WLLibrary.isConnectWifi in step with Wi-Fi broadcasts. registerWifiReceiver subscribes to
 * Wi-Fi state, network state and signal strength actions and keeps the context, so that
 * unRegisterWifiReceiver unregisters with that same context. onReceive tests each action in turn.
 * Any exception is swallowed, so the flag then keeps its last value.
 */
package com.callarix.keji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiReceiver extends BroadcastReceiver {

    /**
     * Null until registerWifiReceiver runs, so an unregister call made before it does nothing.
     */
    private Context mContext;

    public void registerWifiReceiver(Context context) {
        this.mContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unRegisterWifiReceiver() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // 获得信号强度值
                int level = wifiInfo.getRssi();
                // Only a strictly negative RSSI above -100 counts as connected. Example: -65 gives
                // true, while -100, anything lower, or 0 gives false.
                if (level > -100 && level < 0) {
                    WLLibrary.isConnectWifi = true;
                } else {
                    WLLibrary.isConnectWifi = false;
                }
            }

            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only DISCONNECTED and CONNECTED change the flag; intermediate states such as
                // CONNECTING leave it as it was.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    WLLibrary.isConnectWifi = false;
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WLLibrary.isConnectWifi = true;
                }
            }

            // A missing extra defaults to WIFI_STATE_DISABLED, so such a broadcast also clears the
            // flag. Enabling Wi-Fi does not set it here; that waits for a network-state or RSSI
            // broadcast.
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)
                    == WifiManager.WIFI_STATE_DISABLED) {
                WLLibrary.isConnectWifi = false;
            }
        } catch (Exception e) {

        }
    }
}
