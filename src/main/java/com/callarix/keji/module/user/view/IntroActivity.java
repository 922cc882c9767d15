/*
 * Intro pager that shows IntroAdapter's pages with a CircleIndicator and changes the indicator's
 * opacity while the user scrolls away from the second page. onEventFinish records the app's major
 * version under "introVersion" in ACache and closes the screen.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.module.user.adapter.IntroAdapter;
import com.callarix.keji.utils.ACache;
import com.callarix.keji.widget.CircleIndicator;

public class IntroActivity extends BaseActivity {
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, IntroActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_intro);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new IntroAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps up to three pages on each side alive, so swiping back does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        final CircleIndicator circleIndicator = findViewById(R.id.indicator_img);
        circleIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // fade the indicator while scrolling away from the second page
                if (position != 1 || positionOffset == 0.0f) {
                    return;
                }
                // With positionOffset = 0.3, an opaque indicator drops to 0.3; on the following calls it is set
                // to 1 - positionOffset, e.g. 0.7.
                if (circleIndicator.getAlpha() == 1.0d) {
                    circleIndicator.setAlpha(positionOffset);
                } else {
                    circleIndicator.setAlpha(1.0f - positionOffset);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventFinish() {
        // versionName is split on dots and only its first part is stored, e.g. "3.2.1" stores "3".
        try {
            ACache.get(WLApp.mContext).put("introVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.")[0]);
        } catch (Exception unused) {
        }
        finish();
    }
}
