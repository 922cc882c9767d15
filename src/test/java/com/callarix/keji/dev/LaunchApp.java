package com.callarix.keji.dev;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.callarix.keji.testutil.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's patterns skip it): RunApp runs it. Starts the server stand-in, launches
 * the manifest's launcher activity (the splash), then the screen it opens; prints the texts of
 * each and saves a PNG of each (app.png names the last one, the splash goes beside it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File png = new File(System.getProperty("app.png", "target/screen.png"));
        Activity splash = show(launch, new File(png.getParentFile(), "splash.png"));
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) throw new IllegalStateException(splash.getClass().getName() + " opened no screen");
        show(next, png);
    }

    private static Activity show(Intent intent, File png) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // images and answers arrive from other threads: give them a moment of real time
        for (int i = 0; i < 15; i++) {
            settle();
            Thread.sleep(100);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + cls.getName() + " ==");
        for (String t : texts) System.out.println(t);
        writePng(activity.getWindow().getDecorView(), png);
        System.out.println("PNG: " + png.getAbsolutePath());
        return activity;
    }
}
