package com.callarix.keji.utils.GlideModule;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片预览里的一张图：地址和它在屏幕上原来的位置（放大动画从那里开始）
 */
public class ZoomViewModel implements Parcelable {
    private String url;
    private Rect mBounds;

    public ZoomViewModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    protected ZoomViewModel(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<ZoomViewModel> CREATOR = new Creator<ZoomViewModel>() {
        @Override
        public ZoomViewModel createFromParcel(Parcel source) {
            return new ZoomViewModel(source);
        }

        @Override
        public ZoomViewModel[] newArray(int size) {
            return new ZoomViewModel[size];
        }
    };
}
