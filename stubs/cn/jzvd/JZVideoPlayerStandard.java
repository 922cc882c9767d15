// Stand-in for the app's JiaoZi video player module: the standard player (see JZVideoPlayer).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
