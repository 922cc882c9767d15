package com.callarix.keji.chat.model.entity;

/** A GIF just saved (user/saveUserGif.do). */
public class SaveGif {
    private GifUtil.SysUsergifViewListBean sysUsergifView;

    public GifUtil.SysUsergifViewListBean getSysUsergifView() {
        return sysUsergifView;
    }

    public void setSysUsergifView(GifUtil.SysUsergifViewListBean sysUsergifView) {
        this.sysUsergifView = sysUsergifView;
    }
}
