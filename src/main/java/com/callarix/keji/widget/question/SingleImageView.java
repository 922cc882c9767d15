/*
 * Shows one network image sized from width and height values carried in its URL query, and opens a
 * preview when tapped. setPic hides the view for an empty URL. Otherwise it picks a size, writes
 * it into the existing layout params and loads the image with rounded corners. Any exception along
 * that path falls back to CommentPicUtils.setPic.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.wllibrary.R;

public class SingleImageView extends AppCompatImageView {
    public SingleImageView(Context context) {
        super(context);
        init();
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses the link stored by setNetLink, but for a non-empty URL setPic replaces this
        // listener with one that reads the URL from the img_tag tag.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mImgLink!=null){
                    GlideLoadUtil.showTopImgSingle(view,mImgLink);
                }
            }
        });
    }

    String mImgLink;
    public void setNetLink(String link) {
        mImgLink=link;
        setPic(link);
    }

    public void setPic(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setTag(R.id.img_tag, imgUrl);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(view,(String) view.getTag(R.id.img_tag), true);
                }
            });

            try {

                // image size is read from the w_/h_ parameters of the URL query
                String params[] = imgUrl.split("\\?")[1].split("&");
                // With a query such as "w_800&h_600", w becomes 800 and h becomes 600; if the URL
                // has no "?" part, the index 1 access throws and the fallback runs.
                int w = 0;
                int h = 0;

                for (String param : params) {
                    if (param.contains("w_")) {
                        w = Integer.parseInt(param.replace("w_", ""));
                    }
                    if (param.contains("h_")) {
                        h = Integer.parseInt(param.replace("h_", ""));
                    }
                }

                int max = UIUtils.dip2px(WLLibrary.mContext, 150);
                // If no h_ value was found, h stays 0, this integer division throws, and control
                // goes to the fallback.
                int width_n = w * max / h;

                int width;
                int height;
                // Square images are 250 dp each way; landscape images get 180 dp height and
                // portrait images 180 dp width, with the other side following the ratio but capped
                // at 320/180 of it. Example: w 800 and h 600 has a ratio of 1.33, under the 1.78
                // cap, so width is 800 * height / 600.
                if (w == h) {
                    width = UIUtils.dip2px(WLLibrary.mContext, 250);
                    height = UIUtils.dip2px(WLLibrary.mContext, 250);
                } else if (w > h) {
                    height = UIUtils.dip2px(WLLibrary.mContext, 180);
                    if (((float) w / h) > (320f / 180f)) {
                        width = (int) (height * 320f / 180f);
                    } else {
                        width = w * height / h;
                    }
                } else {
                    width = UIUtils.dip2px(WLLibrary.mContext, 180);
                    if (((float) h / w) > (320f / 180f)) {
                        height = (int) (width * 320f / 180f);
                    } else {
                        height = h * width / w;
                    }
                }

                // If the view has no layout params yet, this access throws and the fallback loader
                // is used instead.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;

                GlideLoadUtil.loadQuestionPathRoundedCorners(this, imgUrl, 4, width, height);
            } catch (Exception e) {
                CommentPicUtils.setPic(this, imgUrl);
            }
        }
    }

}
