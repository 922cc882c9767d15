/*
 * Shows a bottom sheet over the activity's content frame with a list of rows, either raw views or
 * icon-and-text rows built by the nested ItemView. show() attaches the layout and animates it in,
 * or hides it if it is already attached. hide() animates out and removes the view when the
 * background animation ends. There is no debounce here. destory() hides the sheet and then drops
 * its references, so the instance cannot be shown again afterwards.
 */
package com.callarix.keji.widget.button;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class BottomItemDialog {
    private View mBottomDialogView;
    private ViewGroup mWindowGroupView;
    private Activity mActivity;
    LinearLayout mContent;
    View mViewBg, viewBottom;
   public BottomItemDialog(Activity activity) {
        mActivity = activity;
        mWindowGroupView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mBottomDialogView = LayoutInflater.from(mActivity).inflate(R.layout.weight_bottom_item_dialog, null);
        mBottomDialogView.findViewById(R.id.tv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHide();
            }
        });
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

    public Context getContext() {
        return mActivity;
    }

    /**
     * Returns the new row rather than the dialog, so the caller can later change its icon or text
     * or hide it. addView and addItem(ItemView) return the dialog instead, for chaining.
     */
    public ItemView addItem(int icon, String msg, View.OnClickListener listener) {
        ItemView item = new ItemView(icon, msg, listener);
        mContent.addView(item.getView());
        return item;
    }
    public BottomItemDialog addView(View view) {
        mContent.addView(view);
        return this;
    }

    public BottomItemDialog addItem(ItemView item) {
        mContent.addView(item.getView());
        return this;
    }

    public void onHide() {
        BottomItemDialog.this.hide();
    }

    public void show() {
        // Toggle: calling show() while the sheet is attached hides it.
        if (mWindowGroupView.indexOfChild(mBottomDialogView) == -1) {
            mWindowGroupView.addView(mBottomDialogView);
            Animation bgAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_bg_anim);
            // Enter timing is 300 ms for the background and 200 ms for the panel. The panel's exit
            // animation in hide() keeps the duration from its resource.
            bgAnima.setDuration(300);
            Animation bottomAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_enter_anim);
            bottomAnima.setDuration(200);
            mViewBg.startAnimation(bgAnima);
            viewBottom.startAnimation(bottomAnima);
            mViewBg.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    public void hide() {
        Animation bgAnima = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_bg_anim);
        bgAnima.setDuration(300);
        mViewBg.setAnimation(bgAnima);
        viewBottom.startAnimation(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_exit_anim));
        bgAnima.start();
        mViewBg.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        // The listener captures this local copy, so the end-of-animation removal still targets the
        // right view after destory() nulls the field.
        final View dialogView = mBottomDialogView;
        bgAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mWindowGroupView.removeView(dialogView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * hide() runs first, while the view fields are still set. Afterwards mContent and
     * mBottomDialogView are null, so show() and the add methods must not be called on this
     * instance again.
     */
    public void destory(){
        hide();
        mActivity=null;
        mContent.removeAllViews();
        mContent=null;
        mBottomDialogView=null;
    }

    /**
     * A single row. It is inflated with the library-wide WLLibrary.mContext rather than the
     * dialog's activity, so a row can be built before or without a dialog.
     */
    public static class ItemView {
        private View mView;

        /**
         * Creates a blank row. The icon and text stay as the layout defines them until the setters
         * are called.
         */
        public ItemView() {
            mView = LayoutInflater.from(WLLibrary.mContext).inflate(R.layout.item_bottom_dialog_content, null);
        }

        public ItemView(int icon, String msg, View.OnClickListener listener) {
            mView = LayoutInflater.from(WLLibrary.mContext).inflate(R.layout.item_bottom_dialog_content, null);
            this.setIcon(icon);
            this.setText(msg);
            this.setOnClickListener(listener);
        }

        public View getView() {
            return mView;
        }

        /**
         * Each setter returns this so calls can be chained, and each does nothing if the row view
         * is null.
         */
        public ItemView setIcon(int res) {
            if (mView == null) {
                return this;
            }
            ImageView imageView = mView.findViewById(R.id.iv_icon);
            imageView.setImageResource(res);
            // The icon view is made visible explicitly each time an icon is set.
            imageView.setVisibility(View.VISIBLE);
            return this;
        }

        public ItemView setText(String msg) {
            if (mView == null) {
                return this;
            }
            TextView textView = mView.findViewById(R.id.tv_msg);
            textView.setText(msg);
            return this;
        }

        public ItemView setOnClickListener(View.OnClickListener listener) {
            if (mView == null) {
                return this;
            }
            mView.setOnClickListener(listener);
            return this;
        }

        /**
         * GONE removes the row from the sheet's layout entirely, so the other rows close the gap.
         * show() restores it.
         */
        public ItemView hide() {
            mView.setVisibility(View.GONE);
            return this;
        }

        public ItemView show() {
            mView.setVisibility(View.VISIBLE);
            return this;
        }
    }
}
