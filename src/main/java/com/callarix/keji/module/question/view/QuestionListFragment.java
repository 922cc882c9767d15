/*
 * Shows the question list screen by inflating its layout in BaseFragment's lazy view-creation
 * hook, after the base class has done its own setup.
 */
package com.callarix.keji.module.question.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;

public class QuestionListFragment extends BaseFragment {
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_list);
    }
}
