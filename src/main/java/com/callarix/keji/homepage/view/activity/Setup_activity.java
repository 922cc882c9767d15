/*
 * Shows a settings screen with four bound views: a row that asks before clearing image caches, a
 * row that opens ModifyPswActivity, a row that opens NewMessageNotification and a button that
 * finishes the activity. onCreate sets the layout, binds the views with ButterKnife and wires the
 * cache row to a confirmation dialog, then calls init for the other three listeners. Every
 * listener is attached after ButterKnife.bind, since the fields are null before it.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callarix.keji.R;
import com.callarix.keji.my.view.ModifyPswActivity;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Setup_activity extends baseActivity {
    @BindView(R.id.updatepass)
    LinearLayout updatepass;
    @BindView(R.id.shezhi_back)
    FloatingActionButton shezhi_back;
    @BindView(R.id.huancun)
    LinearLayout huancun;
    /**
     * Replaced on each tap of huancun, so each tap builds and shows a fresh dialog, and only the
     * latest one stays referenced.
     */
    private SweetAlertDialog sweetAlertDialog;
    @BindView(R.id.into_notification)
    LinearLayout intoNotification;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        huancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweetAlertDialog = null;
                sweetAlertDialog=null;
                // The dialog has two buttons. Cancel only dismisses it; confirm dismisses it and
                // then calls Clear, so caches are cleared only on confirm.
                sweetAlertDialog = new SweetAlertDialog(Setup_activity.this,
                        SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("是否清除缓存?");
                sweetAlertDialog.showContentText(false);
                sweetAlertDialog.setCancelText("否,手抖了");
                sweetAlertDialog.setConfirmText("是,优雅清除");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                sweetAlertDialog
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                Clear();
                            }
                        });
                sweetAlertDialog.show();
            }
        });
        // Runs after bind, because init attaches listeners to the bound fields.
        init();
    }

    /**
     * Clears Universal Image Loader's disk and memory caches on the calling thread, then queues
     * Glide's clearing on a pool thread. The toast is shown right after the task is queued,
     * without waiting for the Glide part to finish.
     */
    public void Clear() {
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();
        ThreadPoolFactory.execute(new Runnable() { // 在子线程里进行
            @Override
            public void run() {
                // Glide's clearDiskCache has to run off the main thread, which is why this block
                // goes through the pool. Any exception thrown here is ignored.
                try {
                    Glide.get(Setup_activity.this).clearDiskCache();
                    Glide.get(Setup_activity.this).clearMemory();
                } catch (Exception e) {
                }
            }
        });
        Toast.makeText(Setup_activity.this, "清除成功", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        updatepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setup_activity.this,ModifyPswActivity.class);
                startActivity(intent);
            }
        });
        shezhi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 跳转到新消息通知
         */
        intoNotification.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setup_activity.this,NewMessageNotification.class);
                startActivity(intent);
            }
        });
    }

}
