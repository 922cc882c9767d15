// Stand-in for small-video-record (mabeijianxi, not served by the registry): the recorder's settings: where videos go
package mabeijianxi.camera;

import android.content.Context;

public class VCamera {
    private static String sVideoCachePath;
    private static boolean sDebug;
    private static Context sContext;

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }

    public static void setDebugMode(boolean enable) {
        sDebug = enable;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
