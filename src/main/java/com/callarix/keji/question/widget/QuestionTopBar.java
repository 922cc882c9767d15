/*
 * A top bar with back and more buttons and a user area showing avatar, avatar frame and name. init
 * inflates the layout into this view and sets a white background. Callers attach listeners and
 * data through setters, and showUserInfo and hideUserInfo toggle the head group and name, tracked
 * by isShow, so a repeated call does nothing.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.button.WLPressedLinearLayout;

public class QuestionTopBar extends FrameLayout {
    ImageView ivBack;
    ImageView ivMore;
    RelativeLayout topbarRoot;
    WLPressedLinearLayout viewBack;
    View viewHead;
    ImageView ivUserHead;
    ImageView ivUserHeadTitle;
    TextView tvUserName;
    TextView tvRight;

    /**
     * isShow starts false. The views' first visibility comes from the layout, not from this flag.
     */
    boolean isShow = false;

    public QuestionTopBar(Context context) {
        super(context);
        init(context);
    }

    public QuestionTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.question_top_bar, this);

        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        topbarRoot = findViewById(R.id.top_bar_root);
        viewBack = findViewById(R.id.view_back);
        viewHead = findViewById(R.id.view_head);
        ivUserHead =findViewById(R.id.iv_user_head);
        ivUserHeadTitle =findViewById(R.id.iv_user_head_title);
        tvUserName =findViewById(R.id.tv_user_name);
        tvRight =findViewById(R.id.tv_right);

        // This runs after the superclass has applied attrs, so any background set in XML is
        // replaced with white.
        setBackgroundColor(getResources().getColor(com.callarix.keji.wllibrary.R.color.white));
    }
    public TextView getRightTextView(){
        return tvRight;
    }

    public void hideMore(){
        ivMore .setVisibility(GONE);
    }
    /**
     * 头像/头像框/用户名
     */
    public void setData(String headUrl, String authFrame,String useName) {
        // The avatar is cropped to a circle. The frame is loaded only when authFrame is non-empty,
        // so an empty value leaves any earlier frame in place.
        GlideLoadUtil.loadPathCircleCrop(ivUserHead,headUrl);
        if (!TextUtils.isEmpty(authFrame)){
            GlideLoadUtil.loadPath(ivUserHeadTitle,authFrame);
        }
        tvUserName.setText(useName);
    }

    /**
     * 返回键
     */
    public void setBackListener(OnClickListener onClickListener) {
        ivBack.setOnClickListener(onClickListener);
    }

    public void setMoreListener(OnClickListener onClickListener) {
        ivMore.setOnClickListener(onClickListener);
    }


    public void showUserInfo() {
        // The flag is checked outside and again inside the lock, so views change only when the
        // state actually flips.
        if (!isShow) {
            synchronized (this) {
                if (!isShow) {
                    isShow = true;
                    viewHead.setVisibility(VISIBLE);
                    tvUserName.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void hideUserInfo() {
        if (isShow) {
            synchronized (this) {
                if (isShow) {
                    isShow = false;
                    viewHead.setVisibility(GONE);
                    tvUserName.setVisibility(GONE);
                }
            }
        }
    }
}
