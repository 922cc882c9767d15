/*
 * Makes an avatar view open a profile: the logged-in user's own screen when the code matches the
 * login info, otherwise another user's detail screen for that code.
 */
package com.callarix.keji.utils;

import android.text.TextUtils;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.config.Config;

/**
 * 点击头像事件
 */

public class HeadImgUtils {

    public static void setClick(View imgHead, String usrCode) {

        // The code is kept in the tag and read back on click, so a reused view opens the code it
        // was last given.
        imgHead.setTag(R.id.img_tag, usrCode);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String usrCode = (String) view.getTag(R.id.img_tag);

                // TextUtils.equals treats two nulls as equal, so a null code matches a null login
                // code.
                if (TextUtils.equals(Config.getLoginInfo().getData().getLoginUserView().getCode(),usrCode)){
                    UserInfoActivity.startThisActivity(view.getContext());
                }else {
                    OtherUserDetailActivity.startThisActivity(view.getContext(),usrCode);
                }

            }
        });
    }
}
