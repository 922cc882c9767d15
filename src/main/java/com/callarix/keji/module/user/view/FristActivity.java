/*
 * Entry screen that signs the user out on creation: it clears the app cache and the stored login
 * info, posts a LogoutEvent, then offers login and registration. It stays registered on EventBus
 * until it is destroyed, and it closes itself when a FinishFristActivityEvent arrives.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.FinishFristActivityEvent;
import com.callarix.keji.event.LogoutEvent;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.config.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FristActivity extends AppCompatActivity {
    private void onUserActive() {
    }

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, FristActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frist_older);
        // Clearing the cache, and the logout below, run on every creation, including recreation
        // after a configuration change.
        WLApp.mAcache.clear();
        EventBus.getDefault().register(this);
        ImageView imageView = findViewById(R.id.start_bg);
        // The background is loaded from a mipmap resource id with center crop.
        GlideApp.with(imageView).load(Integer.valueOf(R.mipmap.iv_frist_bg)).apply(new RequestOptions().centerCrop()).into(imageView);
        logout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideInputMethod.hide(this);
    }

    private void logout() {
        Config.clearLoginInfo();
        // Posted after the login info is cleared, so other subscribers react once the stored login
        // data is gone.
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRegistSuccessEvent(FinishFristActivityEvent finishFristActivityEvent) {
        finish();
    }

    /**
     * The View parameter is unused; the signature matches a click handler that receives the
     * clicked view.
     */
    public void onLogin(View view) {
        LoginActivity.startThisActivity(this);
    }

    public void onRegist(View view) {
        RegistActivity.startThisActivity(this);
    }
}
