/*
 * Lets a RelativeLayout hand taps near its bottom centre to one registered view. headView stores
 * that view, and onInterceptTouchEvent checks each ACTION_DOWN against a band 75dp either side of
 * the middle and within 75dp of the bottom. A hit calls the view's performClick. Until headView is
 * called nothing is intercepted.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.callarix.keji.utils.UIUtils;

public class TopPicRelativeLayout extends RelativeLayout{

    private View ivHead;

    public TopPicRelativeLayout(Context context) {
        super(context);
    }

    public TopPicRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPicRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 按下位置落在底部中间的头像区域时，拦截并转交给头像点击
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(ivHead==null){
                return false;
            }
            boolean isInX = (ev.getX() > (getWidth() / 2 - UIUtils.dip2px(75))
                    && ev.getX() < (getWidth() / 2 +
                    UIUtils.dip2px(75))) ? true : false;
            boolean isInY = ((ev.getY() > getHeight() - UIUtils.dip2px(75)) ?
                    true : false);

            if (isInX && isInY) {
                if(ivHead!=null){
                    ivHead.performClick();
                }
                // Returning true from the intercept takes this gesture away from the child views;
                // later events go to this layout instead.
                return true;
            }
        }
        return false;
    }

    /**
     * HeadUserInfoV2 calls this with its avatar ImageView.
     */
    public void headView(View view){
        this.ivHead = view;
    }
}
