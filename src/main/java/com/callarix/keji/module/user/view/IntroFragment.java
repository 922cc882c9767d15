/*
 * Shows one page of the intro slideshow hosted by IntroActivity. newInstance puts the page index
 * into the arguments, and onCreateViewLazy later reads it to choose the image. Index 1 shows
 * intro2 and index 2 shows intro3 along with the enter button; any other index keeps the layout's
 * own image. The enter button opens HomeActivity when Config holds login info and FristActivity
 * otherwise, then asks the host activity to finish.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callarix.keji.R;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.lazyFragment.LazyFragment;

/**
 * 引导图页面
 */

public class IntroFragment extends LazyFragment {
    private IntroActivity mActivity;

    public static IntroFragment newInstance(int index) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        // Stores false under the lazy-load key that the base LazyFragment receives through the
        // arguments.
        args.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not an IntroActivity.
        mActivity = (IntroActivity) activity;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_intro_older);
        int index = getArguments().getInt("index");
        ImageView ivIntro = findViewById(R.id.iv_intro);
        ImageView btnEnter = findViewById(R.id.btn_enter);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved login info skips the first-run screen and goes straight to the home
                // screen.
                if (Config.getLoginInfo() != null) {
                    HomeActivity.startThisActivity(mActivity);
                } else {
                    FristActivity.startThisActivity(mActivity);
                }
                // Closes the intro flow after the next screen has been started.
                mActivity.onEventFinish();
            }
        });
        // Only index 2 makes the button visible here, so the last page is the one that leaves the
        // intro.
        if (index == 1) {
            ivIntro.setImageResource(R.mipmap.intro2);
        } else if (index == 2) {
            ivIntro.setImageResource(R.mipmap.intro3);
            btnEnter.setVisibility(View.VISIBLE);
        }
    }

}
