// Stand-in for MagicIndicator (not served by the registry): a title whose colour blends between normal and selected while paging
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    static int blend(float fraction, int startColor, int endColor) {
        int a = (int) (((startColor >>> 24) & 0xff) + fraction * (((endColor >>> 24) & 0xff) - ((startColor >>> 24) & 0xff)));
        int r = (int) (((startColor >> 16) & 0xff) + fraction * (((endColor >> 16) & 0xff) - ((startColor >> 16) & 0xff)));
        int g = (int) (((startColor >> 8) & 0xff) + fraction * (((endColor >> 8) & 0xff) - ((startColor >> 8) & 0xff)));
        int b = (int) ((startColor & 0xff) + fraction * ((endColor & 0xff) - (startColor & 0xff)));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
