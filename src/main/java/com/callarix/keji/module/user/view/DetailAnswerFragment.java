/*
 * Adds no behavior of its own; lazy view creation only calls the base class.
 */
package com.callarix.keji.module.user.view;

import android.os.Bundle;

import com.callarix.keji.base.BaseFragment;

public class DetailAnswerFragment extends BaseFragment {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }
}
