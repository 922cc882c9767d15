/*
 * Shows a bottom sheet over an activity by inflating one layout once, then adding it to or
 * removing it from a host ViewGroup. show() attaches the view and plays enter animations on the
 * dim background and the bottom panel. hide() plays exit animations and detaches the view when the
 * background animation ends. The cancel button and the background both route through onHide() to
 * hide(). show() and hide() each ignore calls made within 200 ms of their own last accepted call.
 */
package com.callarix.keji.widget.button;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class BottomDialog {
    private View mBottomDialogView;
    private ViewGroup mWindowGroupView;
    private Activity mActivity;
    public LinearLayout mContent;
    View mViewBg, viewBottom,viewHide;
    /**
     * Times of the last accepted hide() and show(). Starting at 0 means the first call of each
     * always passes the 200 ms check.
     */
    private long hideTime=0,startTime=0;
    public BottomDialog(Activity activity) {
        mActivity = activity;
        // The default host is the activity's content frame, so the sheet overlays the activity's
        // content area.
        mWindowGroupView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        setupUI();
    }

    public BottomDialog(Activity activity, ViewGroup windowGroupView) {
        mActivity = activity;
        mWindowGroupView = windowGroupView;
        setupUI();
    }

    private void setupUI() {
        // Inflated with no parent, so the view stays detached until show() adds it to the host.
        mBottomDialogView = LayoutInflater.from(mActivity).inflate(R.layout.weight_bottom_dialog, null);
        viewHide= mBottomDialogView.findViewById(R.id.tv_hide);
        viewHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHide();
            }
        });
        // Tapping the dimmed background dismisses the sheet the same way as the cancel button.
        mBottomDialogView.findViewById(R.id.dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHide();

            }
        });
        mContent = mBottomDialogView.findViewById(R.id.view_content);
        mViewBg = mBottomDialogView.findViewById(R.id.dialog_bg);
        viewBottom = mBottomDialogView.findViewById(R.id.view_bottom);
    }

    public void addItem(View view) {
        mContent.addView(view);
    }

    public void hideCancelBtn() {
        viewHide.setVisibility(View.GONE);
    }

    public void onHide() {
        BottomDialog.this.hide();
    }
    public Context getContext(){
        return mActivity;
    }
    /**
     * Presence is judged only by membership in the host, so this stays true during the exit
     * animation until the background animation ends.
     */
    public boolean isShow() {
        return mWindowGroupView.indexOfChild(mBottomDialogView) != -1;
    }

    public void show() {
        // Debounce example: with calls at t=1000 and t=1150, the second returns here because 150 <
        // 200.
        if (System.currentTimeMillis()-startTime<200){
            return;
        }
        startTime=System.currentTimeMillis();
        // Acts as a toggle: if the view is already attached, calling show() hides it instead.
        if (mWindowGroupView.indexOfChild(mBottomDialogView) == -1) {
            mWindowGroupView.addView(mBottomDialogView);
            Animation bgAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_bg_anim);
            bgAnima.setDuration(150);
            Animation bottomAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_enter_anim);
            bottomAnima.setDuration(150);
            mViewBg.startAnimation(bgAnima);
            viewBottom.startAnimation(bottomAnima);
            // Visibility is restored because hide() leaves both panels GONE, and the same views
            // are reused on every show.
            mViewBg.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    /**
     * Re-queries the index after each removal, so every attachment of the view is removed. Any
     * exception from the host is swallowed.
     */
    public void removeDialogViewFromWindow() {
        try {
            int index = mWindowGroupView.indexOfChild(mBottomDialogView);
            while (index != -1) {
                mWindowGroupView.removeViewAt(index);
                index = mWindowGroupView.indexOfChild(mBottomDialogView);
            }
        } catch (Exception e) {
            //nothing
        }
    }

    public void hide() {
        // hide() keeps its own timestamp, so a hide right after a show is not blocked by the show
        // debounce.
        if (System.currentTimeMillis()-hideTime<200){
            return;
        }
        hideTime=System.currentTimeMillis();
        Animation bgAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_bg_anim);
        bgAnima.setDuration(150);
        mViewBg.setAnimation(bgAnima);
        viewBottom.startAnimation(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_exit_anim));
        // The panels are hidden at once, but the dialog view itself stays attached until the
        // background animation's end callback runs.
        mViewBg.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        bgAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mWindowGroupView.removeView(mBottomDialogView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bgAnima.start();
    }


}
