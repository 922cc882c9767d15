/*
 * Wraps a LoadingDailog built in one of three fixed setups and passes show and dismiss through to
 * it. The message form shows text and can be cancelled, the plain form hides text and blocks
 * cancelling, and the boolean form lets the caller choose whether touches outside close it.
 */
package com.callarix.keji.widget.dialog;

import android.content.Context;

import com.callarix.keji.widget.loading.LoadingDailog;

/**
 * 加载对话框
 */
public class LoadingDialog {

    LoadingDailog mDialog;

    public LoadingDialog(Context activity, String msg) {
        mDialog = new LoadingDailog.Builder(activity)
                .setMessage(msg)
                .setCancelable(true)
                .setShowMessage(true)
                .setCancelOutside(true)
                .create();

    }

    public LoadingDialog(Context activity) {
        mDialog = new LoadingDailog.Builder(activity)
                .setCancelable(false)
                .setShowMessage(false)
                .setCancelOutside(true)
                .create();
    }

    public LoadingDialog(Context context, boolean CancelOutside) {
        mDialog = new LoadingDailog.Builder(context)
                .setCancelable(true)
                .setShowMessage(false)
                .setCancelOutside(CancelOutside)
                .create();
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Dismisses only while showing. Any exception from the dismiss is dropped, so a call after
        // the window has gone does not propagate.
        try {
            if (mDialog.isShowing()) mDialog.dismiss();
        } catch (Exception e) {
        }
    }

}
