// Stand-in for SwipeMenuListView (not served by the registry): one button of a row's swipe menu
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private int id;
    private final Context mContext;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setTitle(int resId) { setTitle(mContext.getString(resId)); }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public void setIcon(int resId) { this.icon = mContext.getResources().getDrawable(resId); }
    public Drawable getBackground() { return background; }
    public void setBackground(Drawable background) { this.background = background; }
    public void setBackground(int resId) { this.background = mContext.getResources().getDrawable(resId); }
    public int getTitleColor() { return titleColor; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
}
