/*
 * Full-screen, portrait-only introduction that pages through fragments from IntroAdapter with a
 * circle indicator, fading the indicator while the user scrolls on from page 3. Back presses are
 * swallowed, and onEventFinish records the app's major.minor version under introVersion.
 */
package com.callarix.keji.main;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.R;
import com.callarix.keji.adapter.IntroAdapter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.CircleIndicator;

@Route(path = "/main/IntroActivity")
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intro);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        start();
    }

    private void start(){
        final ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(new IntroAdapter(getSupportFragmentManager()));
        // A limit of 5 keeps up to five neighbouring pages on each side of the current one in
        // memory.
        pager.setOffscreenPageLimit(5);

        final CircleIndicator ci = findViewById(R.id.indicator_img);
        ci.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scrolling between page 3 and the next one changes the indicator: when it is
                // fully opaque its alpha becomes the scroll offset, otherwise one minus the
                // offset, e.g. an offset of 0.2 from full gives 0.2 and a later 0.6 gives 0.4.
                if(position == 3 && positionOffset != 0){
                    if(ci.getAlpha() == 1.0){
                        ci.setAlpha(positionOffset);
                    }
                    else{
                        ci.setAlpha(1.0f - positionOffset);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Stores the first two dot-separated parts of versionName, e.g. 5.1.0 becomes 5.1, committed
     * synchronously; a name with no dot throws inside the try and nothing is stored.
     */
    public void onEventFinish(){
        try{
            PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String []versionParts = pi.versionName.split("\\.");
            Config.getConstantEditor().putString("introVersion", versionParts[0] + "." + versionParts[1]).commit();
        }
        catch (Exception ex){

        }
    }
}
