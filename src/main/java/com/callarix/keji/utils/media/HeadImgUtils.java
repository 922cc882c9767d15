package com.callarix.keji.utils.media;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Makes a head image open the page of the user it shows.
 */
public class HeadImgUtils {

    public static void setClick(View view, final String userId) {
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(userId)) return;
                ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", userId).navigation();
            }
        });
    }
}
