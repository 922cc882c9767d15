/*
 * Loads three image URLs into three views with rounded corners. Tapping one opens a multi-image
 * preview of all three, starting at the tapped image. setUI fills urls in the same order the views
 * sit in ivs, so a tapped view's index is also its URL's index.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeImageView extends FrameLayout {
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    public ThreeImageView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Views in slot order; this order must stay in step with urls for the preview index to match.
     */
    List<ImageView> ivs = new ArrayList<>();

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_three_image,this);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        ivs.add(iv1);
        ivs.add(iv2);
        ivs.add(iv3);

        iv1.setOnClickListener(mImgClickListener);
        iv2.setOnClickListener(mImgClickListener);
        iv3.setOnClickListener(mImgClickListener);
    }

    private OnClickListener mImgClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            GlideLoadUtil.showMulideImg(ivs,urls,ivs.indexOf(view));
        }
    };

    List<String> urls = new ArrayList<>();
    public void setUI(String idx1icon, String idx2icon, String idx3icon) {
        // Cleared first, so each call replaces the three URLs instead of growing the list.
        urls.clear();
        urls.add(idx1icon);
        urls.add(idx2icon);
        urls.add(idx3icon);
        GlideLoadUtil.loadPathRoundedCorners2(iv1,idx1icon,4);
        GlideLoadUtil.loadPathRoundedCorners2(iv2,idx2icon,4);
        GlideLoadUtil.loadPathRoundedCorners2(iv3,idx3icon,4);
    }
}
