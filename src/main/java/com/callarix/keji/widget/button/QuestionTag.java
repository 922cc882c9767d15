/*
 * Paints a view's background as a pill-rounded, top-to-bottom two-color gradient whose color pair
 * is chosen by the tag type.
 */
package com.callarix.keji.widget.button;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class QuestionTag {
    public enum QuestionTagType {
        YELLOW,
        GRAY,
        GREEN,
        RED

    }
    public static void setBg(View view,QuestionTagType type){
        // This starting pair is overwritten in each of the four enum cases below.
        int col[]={0xff2d0081,0xff8b3097};
        switch (type){
            case GREEN:
                col[0]=0xff83ee9d;
                col[1]=0xff4cd964;
                break;
            case RED:
                col[0]=0xffff99a1;
                col[1]=0xffff4050;
                break;
            case YELLOW:
                col[0]=0xffffe066;
                col[1]=0xffffcc00;
                break;
            case GRAY:
                col[0]=0xffe1e1e3;
                col[1]=0xffc8c9cc;
                break;
        }
        GradientDrawable gd=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,col);
        // A 100 px radius fully rounds the ends of views up to 200 px tall.
        gd.setCornerRadius(100);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(gd);
        } else {
            view.setBackground(gd);
        }
    }
}
