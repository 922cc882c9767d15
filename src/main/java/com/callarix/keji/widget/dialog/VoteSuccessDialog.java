/*
 * Shows a title-less, half-dimmed dialog from the vote-success layout and puts the message passed
 * to the constructor into its message view; the finish view cancels the dialog, so the cancel
 * listener given to the constructor runs.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callarix.keji.R;

public class VoteSuccessDialog extends Dialog {

    String msg;

    /**
     * The message is only stored here and is written into the view when onCreate runs on the first
     * show.
     */
    public VoteSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener,String msg) {
        super(context, cancelable, cancelListener);
        this.msg = msg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_vote_success);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        ((TextView)findViewById(R.id.tv_msg)).setText(msg);
    }

}
