package com.callarix.keji.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app's launcher activity under Robolectric, outside the test suite. */
public final class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // ARouter's pool threads are not daemons: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
