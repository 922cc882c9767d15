// Stand-in for Baidu mobile statistics (not served by the registry): keeps the recorded exceptions in memory instead of sending them
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    private static final List<Throwable> EXCEPTIONS = new ArrayList<>();

    public static synchronized void recordException(Context context, Throwable exception) {
        EXCEPTIONS.add(exception);
    }

    public static synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(EXCEPTIONS);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
