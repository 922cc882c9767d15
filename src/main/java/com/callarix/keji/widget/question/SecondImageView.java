/*
 * Shows two question images side by side and opens a viewer over both when either is tapped. setUI
 * fills urls in the same order as ivs, so a view's index in ivs is the index of its URL.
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

/**
 * 功能：问题列表界面，问题图片列表展示控件
 */
public class SecondImageView extends FrameLayout {

     ImageView iv1 ;
     ImageView iv2 ;

    public SecondImageView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_second_image,this);
         iv1 = findViewById(R.id.iv_1);
         iv2 = findViewById(R.id.iv_2);

         // ivs and urls are field initializers, which run after super() and before the constructor
         // body, so both lists exist here even though they are declared further down.
         ivs.add(iv1);
         ivs.add(iv2);

         iv1.setOnClickListener(mImgClickListener);
        iv2.setOnClickListener(mImgClickListener);

    }

    private OnClickListener mImgClickListener = new OnClickListener(){

        @Override
        public void onClick(View v) {
            // indexOf yields 0 for iv1 and 1 for iv2, and that index is the starting position
            // passed to the viewer.
            GlideLoadUtil.showMulideImg(ivs,urls, ivs.indexOf(v));
        }
    };

    List<ImageView> ivs = new ArrayList<>();
     List<String> urls = new ArrayList<>();

    /**
     * url1 pairs with iv1 and url2 with iv2. The urls list is replaced on each call.
     */
    public void setUI(String url1,String url2){

        urls.clear();
        urls.add(url1);
        urls.add(url2);

        GlideLoadUtil.loadPathRoundedCorners2(iv1,url1,4);
        GlideLoadUtil.loadPathRoundedCorners2(iv2,url2,4);
    }

}
