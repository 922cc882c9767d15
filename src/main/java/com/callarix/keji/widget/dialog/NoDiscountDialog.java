/*
 * Shows a fixed notice dialog in the MyDialog style, and its one wired control, the cancel view,
 * closes it.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.callarix.keji.wllibrary.R;

public class NoDiscountDialog extends Dialog {

    public NoDiscountDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_discount);
        // The view can only be found after setContentView has inflated the layout.
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



}
