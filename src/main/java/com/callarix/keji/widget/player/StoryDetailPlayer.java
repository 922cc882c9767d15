package com.callarix.keji.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The player of a story's video: full size, no top bar, with a shade along its bottom that the
 * story screen shows and hides with its own bottom bar.
 */
public class StoryDetailPlayer extends JZVideoPlayerStandard {
    private View mBottomBg;

    public StoryDetailPlayer(Context context) {
        super(context);
    }

    public StoryDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
        mBottomBg = new View(context);
        mBottomBg.setBackgroundColor(0x66000000);
        addView(mBottomBg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    public View getBottomBg() {
        return mBottomBg;
    }
}
