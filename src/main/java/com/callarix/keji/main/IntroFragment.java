/*
 * Shows one page of the intro slideshow hosted by IntroActivity. The index argument picks which of
 * five intro pictures Glide loads, and only the last page (index 4) reveals the enter button.
 * Pressing that button sends a logged-in user to the profile completeness check and anyone else to
 * the first account screen, then tells the host activity to finish half a second later.
 */
package com.callarix.keji.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.R;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.lazyFragment.LazyFragment;
import com.callarix.keji.wllibrary.GlideApp;

public class IntroFragment extends LazyFragment {

    IntroActivity mActivity;

    /**
     * Factory that stores the page index in the arguments, plus a false value under
     * intent_boolean_lazyLoad, a key this class itself never reads.
     */
    public static IntroFragment newInstance(int index) {
        IntroFragment frag = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to IntroActivity: attaching it to any other host throws
        // ClassCastException here.
        mActivity = (IntroActivity) activity;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_intro);
        int index = getArguments().getInt("index");
        ImageView iv_intro = findViewById(R.id.iv_intro);
        View btn_enter = findViewById(R.id.btn_enter);
        // Holds this fragment in a local so the anonymous Runnable below can reach mActivity.
        IntroFragment fragment = this;
        btn_enter.setOnClickListener(v -> {
            if (Config.getLoginInfo() != null) {
                CheckUserInfo.checkComplete();
            } else {
                ARouter.getInstance().build("/account/FristActivity").navigation();
            }
            // Finishing the host is deferred 500 ms after navigation is requested, rather than
            // done at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.mActivity.onEventFinish();
                }
            }, 500);
        });
        // An index outside 0 to 4 loads no picture and leaves the button as the layout declares
        // it.
        if (index == 0) {
            GlideApp.with(this).load(R.drawable.pic_intro_0).into(iv_intro);
        } else if (index == 1) {
            GlideApp.with(this).load(R.drawable.pic_intro_1).into(iv_intro);
        } else if (index == 2) {
            GlideApp.with(this).load(R.drawable.pic_intro_2).into(iv_intro);
        } else if (index == 3) {
            GlideApp.with(this).load(R.drawable.pic_intro_3).into(iv_intro);
        } else if (index == 4) {
            GlideApp.with(this).load(R.drawable.pic_intro_4).into(iv_intro);
            btn_enter.setVisibility(View.VISIBLE);
        }
    }
}
