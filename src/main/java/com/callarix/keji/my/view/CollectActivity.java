/*
 * Activity with an empty title and no behavior of its own beyond BaseActivity.
 */
package com.callarix.keji.my.view;

import com.callarix.keji.base.BaseActivity;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {
    @Override
    public String getActivityTitle() {
        return "";
    }


}
