/*
 * A plain dialog themed with the sign_dialog style that shows the dialog_signin2 layout once
 * created, with no state or listeners of its own.
 */
package com.callarix.keji.question.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.callarix.keji.question.R;

public class ShareQuestionDetailPicDialog extends Dialog{


    public ShareQuestionDetailPicDialog(@NonNull Context context) {
        super(context, R.style.sign_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin2);
    }
}
