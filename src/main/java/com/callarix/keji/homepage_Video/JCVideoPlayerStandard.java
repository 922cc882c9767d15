package com.callarix.keji.homepage_Video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The list and detail video player of the older home screens: the app's player (JZVideoPlayer)
 * set up with the video url, keyed by the question or story it belongs to.
 */
public class JCVideoPlayerStandard extends JZVideoPlayerStandard {
    public static final int SCREEN_LAYOUT_LIST = 1;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the video to play in the list, keeping the key of the item it belongs to. */
    public void setUp(Context context, String url, Object key) {
        setUp(url, SCREEN_LAYOUT_LIST);
        setTag(key);
    }
}
