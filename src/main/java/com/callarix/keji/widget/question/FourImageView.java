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

/**
 * Four images in a two by two grid with tap-to-preview, built in code like ThreeImageView.
 */
public class FourImageView extends FrameLayout {
    List<ImageView> ivs = new ArrayList<>();
    List<String> urls = new ArrayList<>();

    public FourImageView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_four_image, this);
        ivs.add((ImageView) findViewById(R.id.iv_1));
        ivs.add((ImageView) findViewById(R.id.iv_2));
        ivs.add((ImageView) findViewById(R.id.iv_3));
        ivs.add((ImageView) findViewById(R.id.iv_4));
        for (ImageView iv : ivs) {
            iv.setOnClickListener(mImgClickListener);
        }
    }

    private OnClickListener mImgClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            GlideLoadUtil.showMulideImg(ivs, urls, ivs.indexOf(view));
        }
    };

    public void setUI(String idx1icon, String idx2icon, String idx3icon, String idx4icon) {
        urls.clear();
        urls.add(idx1icon);
        urls.add(idx2icon);
        urls.add(idx3icon);
        urls.add(idx4icon);
        for (int i = 0; i < ivs.size(); i++) {
            GlideLoadUtil.loadPathRoundedCorners2(ivs.get(i), urls.get(i), 4);
        }
    }
}
