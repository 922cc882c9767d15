package com.callarix.keji.testutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.utils.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the server stand-in runs (and is emptied before each
 * test) and the app is pointed at it. Helpers wait for answers and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void resetServer() {
        server = StubServer.start();
        StubServer.reset();
        Config.init(false);
        // a position fix a test hands in stays within the process: the next test locates afresh
        com.callarix.keji.utils.location.AmapUtil.mCacheLocation = null;
        // the question feed's area code stays within the process too: the next test's feed finds its own
        com.callarix.keji.WLLibrary.mLocationCode = null;
        // the previous test's last navigation must not swallow this test's first one
        pastNavigationWindow();
    }

    /**
     * Lets the requests still on their way answer within this test (at most 5 s): a late answer
     * would land in the next one, after its reset, as a sign-out or a toast of its own.
     */
    @After
    public void drainRequests() {
        // an answer that the main looper takes may send the next request
        idleUntil(() -> {
            ShadowLooper.idleMainLooper();
            return noRequestsInFlight();
        }, 5_000);
        // and stops its windows, as an activity's stop does: a layout pass that late work asks of
        // one would otherwise run in the next test's set-up, before that test's application exists
        android.view.WindowManagerGlobal.getInstance().setStoppedState(null, true);
    }

    /** Whether every request the app sent has had its answer (a screen has loaded what it asked for). */
    public static boolean noRequestsInFlight() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until cond holds (requests answer on other threads), at most 30 s. */
    public static void waitFor(java.util.function.BooleanSupplier cond) {
        if (!idleUntil(cond, 30_000)) throw new AssertionError("timed out waiting");
    }

    private static boolean idleUntil(java.util.function.BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Lets layout passes, posted work and short animations finish. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * ARouter's interceptor drops a navigation within 500 ms of the last one; tests that navigate
     * twice wait this long in between.
     */
    public static void pastNavigationWindow() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts (and hints of empty fields) under view, in layout order. */
    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
            else if (tv.getHint() != null) out.add("[hint] " + tv.getHint());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    public static void writePng(View root, File file) throws IOException {
        settle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
