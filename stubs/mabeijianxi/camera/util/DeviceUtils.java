// Stand-in for small-video-record (mabeijianxi, not served by the registry): facts about the device
package mabeijianxi.camera.util;

import android.os.Build;

public class DeviceUtils {
    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
