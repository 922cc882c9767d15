/*
 * Shows a one-time guide image over an activity, once per guide type. show checks a stored boolean
 * keyed by the type's decimal text and writes it false right away. It then adds an overlay to the
 * activity's content view, with an image and size chosen by type. Tapping the image or calling
 * hide removes the overlay. viewGroup and viewTeachRoot hold the last overlay shown, so that hide
 * can remove it.
 */
package com.callarix.keji.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.wllibrary.R;

public class TeachImgView {

    /**
     * The four types are distinct powers of two (4096, 256, 16, 1), and their decimal text doubles
     * as the preference key, for example "256" for STORY_IMG.
     */
    public static int INVITATION = 1 << 12;
    public static int STORY_IMG = 1 << 8;//说一下
    public static int STORY_VIDEO = 1 << 4;//视频说
    public static int OTHER_INFO = 1 ;
    View viewTeachRoot;
    ViewGroup viewGroup;

    public TeachImgView show(Activity activity, int TeachType) {
        try {
            if (Config.getConstantSp().getBoolean("" + TeachType, true)) {
                // The guide is marked as seen before the overlay is built, so a later call never
                // shows the same guide again.
                Config.getConstantEditor().putBoolean("" + TeachType, false).commit();

                viewGroup = activity.getWindow()
                        .getDecorView().findViewById(android.R.id.content);
                viewTeachRoot = LayoutInflater.from(activity).inflate(R.layout.view_teach, null);
                ImageView ivImg = viewTeachRoot.findViewById(R.id.iv_img);
                // The empty listener makes the backdrop clickable, so taps on it are consumed
                // instead of reaching the screen underneath; only the image closes the overlay.
                viewTeachRoot.findViewById(R.id.view_teach_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                viewGroup.addView(viewTeachRoot);

                // Width is 300dp for every type and only the height varies. A type that matches
                // none of these branches keeps the image and size defined in the layout.
                if (TeachType == INVITATION) {
                    ivImg.setImageResource(R.drawable.pic_guide_gene);
                    ivImg.getLayoutParams().height = UIUtils.dip2px(294);
                    ivImg.getLayoutParams().width = UIUtils.dip2px(300);
                } else if (TeachType == STORY_IMG) {
                    ivImg.setImageResource(R.drawable.pic_guide_story_picture);
                    ivImg.getLayoutParams().height = UIUtils.dip2px(415);
                    ivImg.getLayoutParams().width = UIUtils.dip2px(300);
                } else if (TeachType == STORY_VIDEO) {
                    ivImg.setImageResource(R.drawable.pic_guide_story_video);
                    ivImg.getLayoutParams().height = UIUtils.dip2px(294);
                    ivImg.getLayoutParams().width = UIUtils.dip2px(300);
                }else  if (TeachType == OTHER_INFO){
                    ivImg.setImageResource(R.drawable.pic_guide_data);
                    ivImg.getLayoutParams().height = UIUtils.dip2px(366);
                    ivImg.getLayoutParams().width = UIUtils.dip2px(300);
                }

                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewGroup.removeView(viewTeachRoot);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while showing also marks the guide as seen, so it is not retried on
            // later calls.
            Config.getConstantEditor().putBoolean("" + TeachType, false).commit();
        }
        return this;
    }

    public void hide() {
        // nothing was shown if the guide had already been seen
        if (viewGroup != null) {
            viewGroup.removeView(viewTeachRoot);
        }
    }
}
