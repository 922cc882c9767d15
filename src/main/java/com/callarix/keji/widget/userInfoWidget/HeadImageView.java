/*
 * Shows a user's circular avatar with an optional frame image over it, inflated from a layout;
 * tapping the avatar opens the user info screen for the id last given to setData, and does nothing
 * while that id is empty.
 */
package com.callarix.keji.widget.userInfoWidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

public class HeadImageView extends FrameLayout {
    String mUserId;
    ImageView ivFrame;
    ImageView ivHead;

    public HeadImageView(Context context) {
        super(context);
        init(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.head_image_view, this);
        ivFrame = findViewById(R.id.hiv_iv_head_frame);
        ivHead = findViewById(R.id.hiv_iv_head);
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUserId)) {
                    ARouter.getInstance().build("/other/UserInfoActivity")
                            .withString("user_id", mUserId)
                            .navigation();
                }
            }
        });

    }

    /**
     * Stores the id read by the click handler and loads the avatar cropped to a circle.
     */
    public void setData(String imagePath, String UserId) {
        this.mUserId = UserId;
        GlideLoadUtil.loadPathCircleCrop(ivHead, imagePath);
    }

    /**
     * An empty path hides the frame instead of loading it.
     */
    public void setFrame(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            ivFrame.setVisibility(GONE);
        } else {
            ivFrame.setVisibility(VISIBLE);
            GlideLoadUtil.loadPath(ivFrame, imagePath);
        }
    }

    /**
     * The accepted state hides the frame and adds a drawable background; the other branch only
     * drops the background and leaves the frame's visibility as it was.
     */
    public void isAccept(boolean isAccept) {
        if (isAccept) {
            ivFrame.setVisibility(GONE);
            setBackgroundResource(R.drawable.head_back_color);
        } else {
            setBackground(null);
        }
    }
}
