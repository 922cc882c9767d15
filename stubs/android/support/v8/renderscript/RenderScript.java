// Stand-in for RenderScript support (not served by the registry): the context; scripts run on the CPU
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
