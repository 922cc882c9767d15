package com.callarix.keji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A hint dialog: a message with yes and no; MyDialogHint_ViewBinding binds its views.
 */
public class MyDialogHint extends Dialog {
    TextView content;
    TextView yes;
    TextView no;

    public MyDialogHint(Context context) {
        super(context);
    }
}
