/*
 * Shows or removes a verification icon at the end of a TextView, with init choosing by the flag.
 */
package com.callarix.keji.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;

/**
 * 认证用户姓名旁边添加一个V
 */

public class AuthenticationUserNameUtil {

    public static void init(TextView textView, boolean isAuthenticationTag) {
        if (isAuthenticationTag) {
            setAuthenticationTag(textView);
        } else {
            clearAuthenticationTag(textView);
        }
    }

    public static void setAuthenticationTag(TextView textView) {

        Drawable drawable = WLApp.mContext.getResources().getDrawable(R.mipmap.authentication_icon_n);
        // The bounds are half the drawable's minimum size, so the icon draws at half size;
        // compound drawables set this way need bounds to be drawn at all.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawablePadding(UIUtils.dip2px(WLApp.mContext, 5));
        textView.setCompoundDrawablesRelative(null, null, drawable, null);

    }

    public static void clearAuthenticationTag(TextView textView) {
        // This clears all four compound drawables, not only the end icon.
        textView.setCompoundDrawablesRelative(null, null, null, null);
    }


}
