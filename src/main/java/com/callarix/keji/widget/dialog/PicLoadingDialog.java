/*
 * Shows a loading layout in a dialog with a transparent window background, which stays open when
 * the user taps outside it.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;

import com.callarix.keji.R;

public class PicLoadingDialog extends Dialog{
    public PicLoadingDialog(@NonNull Context context) {
        super(context);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
