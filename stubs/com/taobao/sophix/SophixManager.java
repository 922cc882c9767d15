// Stand-in for Aliyun's hot-fix SDK (not served by the registry): patches come from a service that can't be had, so a query finds none.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks for a newer patch; the patch service can't be reached, so nothing is loaded. */
    public void queryAndLoadNewPatch() {
    }
}
