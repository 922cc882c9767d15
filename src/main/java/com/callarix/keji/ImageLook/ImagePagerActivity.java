package com.callarix.keji.ImageLook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.tools.baseActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows pictures full screen, one ImageDetailFragment a page, opening on the tapped one.
 * Callers hand the pictures as "image_urls", their larger copies as "yuan" (optional) and the
 * page to open as "image_index".
 */
public class ImagePagerActivity extends baseActivity {

    /** The page shown now; the pages' buttons act on it. */
    public static int page;
    /** The larger copy of each picture by page: "yuan", or the pictures themselves without it. */
    public static String[] bigurls;
    /** One entry a picture, with whether it is picked and whether its original is wanted. */
    public static ArrayList<ImageItem> lists = new ArrayList<>();
    /** How many entries of lists are picked. */
    public static int size;

    private ViewPager mPager;
    private TextView indicator;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        urls = getIntent().getStringArrayExtra("image_urls");
        bigurls = getIntent().getStringArrayExtra("yuan");
        if (bigurls == null) {
            bigurls = urls;
        }
        lists = new ArrayList<>();
        size = 0;
        for (String url : urls) {
            lists.add(new ImageItem(url));
        }
        page = getIntent().getIntExtra("image_index", 0);
        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                page = position;
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        mPager.setCurrentItem(page);
        indicator.setText((page + 1) + "/" + urls.length);
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls[position], position, 0);
        }
    }

    /** A picture of the pager: picked (isselect 1) and original size wanted (isold 1). */
    public static class ImageItem implements Serializable {
        private String path;
        private int isselect;
        private int isold;

        public ImageItem(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public int getIsselect() {
            return isselect;
        }

        public void setIsselect(int isselect) {
            this.isselect = isselect;
        }

        public int getIsold() {
            return isold;
        }

        public void setIsold(int isold) {
            this.isold = isold;
        }
    }
}
