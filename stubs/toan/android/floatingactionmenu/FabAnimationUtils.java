// Stand-in for the floating action menu (toanvc, not served by the registry): slides a floating button out of view and back
package toan.android.floatingactionmenu;

import android.view.View;

public class FabAnimationUtils {
    private static final long DURATION = 200;

    /** hide: moves the view down by its height plus its bottom margin; else back to its place. */
    public static void translationY(View view, boolean hide, int height, int marginBottom) {
        if (view == null) return;
        float to = hide ? height + marginBottom : 0;
        view.animate().translationY(to).setDuration(DURATION).start();
    }
}
