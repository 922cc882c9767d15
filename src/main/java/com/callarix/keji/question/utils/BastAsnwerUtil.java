/*
 * Fills a TextView with an optional leading icon span and then the answer text. Each icon is drawn
 * over a four-character placeholder, picture first, then location.
 */
package com.callarix.keji.question.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.question.R;

public class BastAsnwerUtil {

    public static void format(TextView tv, boolean isImg, boolean isLocation, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (isImg) {
            String zero = "[图片]";
            ssb.append(zero);
            Drawable d = WLLibrary.mContext.getResources().getDrawable(R.drawable.ic_questionlist_answer_picture_n);
            // Scales the icon to the line height and keeps its aspect ratio, e.g. intrinsic 30x20
            // with a line height of 40 gives bounds 60x40.
            d.setBounds(0, 0, d.getIntrinsicWidth() * tv.getLineHeight() / d.getIntrinsicHeight(), tv.getLineHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            // The builder is empty before this append, so the span covers the whole placeholder, 0
            // to 4.
            ssb.setSpan(span, ssb.toString().indexOf(zero), zero.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (isLocation) {
            // When a picture placeholder was added, no second placeholder is appended, and the
            // location span at 1 to 4 is laid over that same text.
            if(!isImg) {
                String zero = "[地址]";
                ssb.append(zero);
            }
            Drawable d = WLLibrary.mContext.getResources().getDrawable(R.drawable.ic_questionlist_answer_location_n);
            d.setBounds(0, 0, d.getIntrinsicWidth() * tv.getLineHeight() / d.getIntrinsicHeight(), tv.getLineHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            ssb.setSpan(span, isImg?1:0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // If content is empty, one space is appended, so the text still has a character after the
        // placeholder.
        if (!TextUtils.isEmpty(content)) {
            ssb.append(content);
        } else {
            ssb.append(" ");
        }
        tv.setText(ssb);
    }
}
