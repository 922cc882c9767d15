/*
 * Shows a bottom sheet with two publishing choices, a question and a story, plus a close icon. The
 * constructor fills the sheet and wires each control; each choice routes through ARouter to its
 * release screen and then hides the sheet. show() and hide() only pass through to the wrapped
 * BottomDialog.
 */
package com.callarix.keji.weight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.R;
import com.callarix.keji.widget.button.BottomDialog;

/**
 * 首页发布内容
 */

public class HomeReleaseDialog {

    BottomDialog bottomDialog;


    public HomeReleaseDialog(Activity activity, ViewGroup viewGroup) {
        bottomDialog = new BottomDialog(activity);
        // Because a non-null root is passed, the layout is attached to mContent and inflate
        // returns that root, so the lookups below search the dialog's content area.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_release_home, bottomDialog.mContent);

        view.findViewById(R.id.view_release_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/question/QuestionReleaseActivity")
                        .navigation();
                // Hiding comes after the route is built, so picking either choice both opens the
                // release screen and closes the sheet.
                bottomDialog.hide();
            }
        });

        view.findViewById(R.id.view_release_story).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/story/StoryReleaseActivity")
                        .navigation();
                bottomDialog.hide();
            }
        });

        view.findViewById(R.id.iv_close_bottom_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.hide();
            }
        });

        // The dialog's built-in cancel button is hidden; the close icon wired above dismisses the
        // sheet instead.
        bottomDialog.hideCancelBtn();


    }

    public void show() {
        bottomDialog.removeDialogViewFromWindow();
        bottomDialog.show();
    }

    public void hide() {
        bottomDialog.hide();
    }

}
