package com.callarix.keji.base;

import butterknife.ButterKnife;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrInterface;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens. setContentView puts the layout under a status bar placeholder
 * (sized by setViewStatusBarPlaceHeight, coloured by setStatusBarPlaceColor) and keeps the
 * layout's root in mContentView, which the data-binding screens bind. lifecycle() feeds
 * RxLifecycleAndroid.bindActivity; setSwipeBackEnable turns the swipe-back gesture on and off.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected Context mContext;
    protected View mContentView;
    private View mStatusBarPlace;
    private SlidrInterface mSlidr;
    private boolean mSwipeBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSlidr = Slidr.attach(this);
        if (!mSwipeBackEnable) mSlidr.lock();
        // Screens with @Subscribe methods get EventBus events while they exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to this screen
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mStatusBarPlace = new View(this);
        root.addView(mStatusBarPlace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        mContentView = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // The older (ButterKnife) screens are bound here, as their base class did.
        ButterKnife.bind(this);
    }

    /** Sets the layout as it is, with no status bar placeholder. */
    public void setContentView2(int layoutResID) {
        mContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    public void setViewStatusBarPlaceHeight(int height) {
        if (mStatusBarPlace != null) {
            mStatusBarPlace.getLayoutParams().height = height;
            mStatusBarPlace.requestLayout();
        }
    }

    public void setStatusBarPlaceColor(int color) {
        if (mStatusBarPlace != null) mStatusBarPlace.setBackgroundColor(color);
    }

    /** Draws under a transparent status bar; the placeholder keeps the content below it, in color. */
    public void setImmersiveStatusBar(boolean immersive, int color) {
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setStatusBarPlaceColor(color);
    }

    /** For screens set by setContentView2: the status bar takes the color itself. */
    public void setImmersiveStatusBar2(boolean immersive, int color) {
        getWindow().setStatusBarColor(immersive ? color : Color.BLACK);
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
        if (mSlidr != null) {
            if (enable) mSlidr.unlock();
            else mSlidr.lock();
        }
    }

    /** A notched display is known only to the device; the app's window reports none. */
    public boolean hasNotch() {
        return false;
    }

    public String getActivityTitle() {
        return getClass().getSimpleName();
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Stops a screen's web view and frees it, when the screen is done with it. */
    protected void onDestroyWebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
