// Stand-in for previewlibrary (not served by the registry): the pager adapter base of the preview pages
package com.previewlibrary.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class MyAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
