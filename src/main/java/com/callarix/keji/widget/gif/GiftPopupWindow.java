package com.callarix.keji.widget.gif;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.callarix.keji.R;

/**
 * 长按表情时在它上方浮出大图预览，松手消失
 */
public class GiftPopupWindow {

    private Activity mActivity;
    private PopupWindow mPopup;
    private String mImgUrl;

    public GiftPopupWindow getBuilder(Activity activity) {
        mActivity = activity;
        return this;
    }

    public void setImgUrl(String url) {
        mImgUrl = url;
    }

    /**
     * 给 view 装上长按预览
     */
    public void initAndExecute(final View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                show(v);
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 去掉 view 上的长按预览
     */
    public void removeViews(View view) {
        view.setOnLongClickListener(null);
        view.setOnTouchListener(null);
        dismiss();
    }

    private void show(View anchor) {
        View content = View.inflate(mActivity, R.layout.gif_popupwindow, null);
        ImageView ivGif = content.findViewById(R.id.gif_popup_image_2);
        if (ivGif != null && mImgUrl != null) {
            Glide.with(mActivity).load(mImgUrl).into(ivGif);
        }
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable());
        mPopup.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
    }

    private void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        mPopup = null;
    }
}
