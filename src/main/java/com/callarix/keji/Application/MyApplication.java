package com.callarix.keji.Application;

import com.callarix.keji.base.WLApp;

/**
 * The app's Application under the name that the earlier screens cast getApplication() to.
 */
public class MyApplication extends WLApp {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
