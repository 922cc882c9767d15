package com.callarix.keji.widget.lazyFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content is made only when it is first visible to the user (a ViewPager page that
 * is shown). With the argument "intent_boolean_lazyLoad" false, the content is made at once.
 * Subclasses build their view in onCreateViewLazy through setContentView and findViewById.
 */
public class LazyFragment extends Fragment {
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    protected LayoutInflater inflater;
    private FrameLayout mRoot;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isLazyLoad = true;
    private boolean isInit = false;
    protected boolean isStart = false;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        mRoot = new FrameLayout(inflater.getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLazyLoad = bundle.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        if (!isLazyLoad || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && mRoot != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
        }
        if (isInit && mRoot != null) {
            if (isVisibleToUser) {
                isStart = true;
                onFragmentStartLazy();
            } else if (isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, mRoot, false));
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mRoot.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView != null ? (T) contentView.findViewById(id) : null;
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) onPauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) onDestroyViewLazy();
        isInit = false;
        mRoot = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
