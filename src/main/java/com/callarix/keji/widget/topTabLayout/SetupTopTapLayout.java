/*
 * Wires a MagicIndicator tab strip to a ViewPager: set builds a CommonNavigator whose adapter
 * makes one scaling title per string in the list and a rounded red underline, installs it on the
 * indicator, then binds the indicator to the pager so scrolling moves the highlight. Tab clicks
 * move the pager to that tab's index, so control flows both ways between pager and tabs.
 */
package com.callarix.keji.widget.topTabLayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 设置顶部导航页
 */

public class SetupTopTapLayout {
    public void set(List<String> title, MagicIndicator indicator, ViewPager vp) {
        // Built with the library-wide context rather than the indicator's; the adapter callbacks
        // receive their own context for the views they create.
        CommonNavigator commonNavigator = new CommonNavigator(WLLibrary.mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from the list on each call, one title per entry.
                return title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setTextSize(24);
                // Unselected titles are grey and the selected one black;
                // ScaleTransitionPagerTitleView changes colour and scale together as the pager
                // scrolls.
                simplePagerTitleView.setNormalColor(0xff8A8A8F);
                simplePagerTitleView.setSelectedColor(0xff000000);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 20dp width set below for the underline, which is 3dp
                // tall with 3dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start and end edges use different interpolators, so the line changes length
                // while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(vp.getContext().getResources().getColor(R.color.base_red));
                return indicator;
            }
        });
        // Binding forwards the pager's scroll and selection events to the indicator, which passes
        // them to the navigator set just before.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, vp);
    }
}
