package com.callarix.keji.widget.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by chained calls: the subclass names its layout and animation in
 * initAttributes, apply() inflates and measures it, then initViews wires its views. With the
 * background dim on, the host window is dimmed to dimValue while the popup shows.
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    protected Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mAnimationStyle = -1;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return self();
    }

    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return self();
    }

    public T apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            initAttributes();
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mAnimationStyle != -1) {
                mPopupWindow.setAnimationStyle(mAnimationStyle);
            }
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOnDismissListener(this);
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            initViews(mContentView, self());
        }
        return self();
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public int getWidth() {
        return mContentView == null ? 0 : mContentView.getMeasuredWidth();
    }

    public int getHeight() {
        return mContentView == null ? 0 : mContentView.getMeasuredHeight();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        dim(mDimValue);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dim(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void dim(float alpha) {
        if (isBackgroundDim && mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }
}
