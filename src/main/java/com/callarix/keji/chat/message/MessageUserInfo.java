/*
 * Builds a fresh UserInfo for the signed-in user on each call, from the code, name and photo URL
 * held by MyApplication, with the photo URL parsed into a Uri.
 */
package com.callarix.keji.chat.message;

import android.net.Uri;

import com.callarix.keji.Application.MyApplication;

import io.rong.imlib.model.UserInfo;

public class MessageUserInfo {


    public static UserInfo getUserInfo() {
        return new UserInfo(MyApplication.getInstance().getCode(),
                                         MyApplication.getInstance().getUserName(),
                                         Uri.parse(MyApplication.getInstance().getPhotoUrl()));
    }
}
