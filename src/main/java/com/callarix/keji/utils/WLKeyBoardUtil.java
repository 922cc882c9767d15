/*
 * Shows a panel view while the soft keyboard is open and sizes it to the keyboard's height. attach
 * registers a global layout listener on the activity's content view. On each layout pass the
 * listener measures the visible window frame. The difference from the content parent's height is
 * taken as the keyboard height. The panel is shown only when that height exceeds the
 * min_keyboard_height dimension.
 */
package com.callarix.keji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.dreamtobe.kpswitch.R;

import com.callarix.keji.WLLibrary;

public  class  WLKeyBoardUtil{
    public static void attach(Activity activity, View mTargetPanelView) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        final KeyboardStatusListener listener = new KeyboardStatusListener(contentView, mTargetPanelView);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);

    }

    private static class KeyboardStatusListener implements ViewTreeObserver.OnGlobalLayoutListener {


        ViewGroup contentView;
        View mTargetPanelView;

        public KeyboardStatusListener(ViewGroup contentView, View mTargetPanelView) {
            this.mTargetPanelView = mTargetPanelView;
            this.contentView = contentView;
        }

        @Override
        public void onGlobalLayout() {

            final View rootView = contentView.getChildAt(0);
            final View parent = (View) contentView.getParent();
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            UIUtils.getWindowHeight(WLLibrary.mContext);
            WLLibrary.mContext.getResources().getDimensionPixelSize(R.dimen.min_keyboard_height);

            // 父布局高度减去可见区域，即键盘占用的高度
            int keyboardHeight = ((View) contentView.getParent()).getHeight() - r.top - visibleHeight;

            boolean visible = keyboardHeight > WLLibrary.mContext.getResources().getDimensionPixelSize(R.dimen.min_keyboard_height);

            if (visible) {
                mTargetPanelView.setVisibility(View.VISIBLE);

            } else {
                mTargetPanelView.setVisibility(View.GONE);
            }

            // The height follows every measurement, including passes where the panel is hidden.
            mTargetPanelView.getLayoutParams().height = keyboardHeight;


        }


    }
}
