/*
 * Shows a list menu for a comment using MaterialDialog. The menu depends on whether the comment's
 * author code equals the logged-in user's code. In both menus position 0 asks the callback to
 * reply and position 1 copies the comment text. Position 2 asks the callback to delete in the
 * own-comment menu, and opens the report screen in the other menu.
 */
package com.callarix.keji.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.utils.ClipboardUtil;
import com.callarix.keji.utils.config.Config;

public class CommentDialog {
    private Context mContext;
    private String mCode, mContent;

    /**
     * Stores the values in fields that the item callbacks read at selection time, so a later call
     * replaces what an earlier dialog's items act on.
     */
    public void show(Context context, String code, String content, CommentClickBack commentClickBack) {
        mClickBack = commentClickBack;
        mContext = context;
        mCode = code;
        mContent = content;
        if (TextUtils.equals(mCode, Config.getLoginInfo().getUserVo().getCode())) {
            showMeDialog();
        } else {
            showOtherDialog();
        }
    }

    private void showMeDialog() {
        // Positions follow the order of the array resource, so reordering that array changes which
        // action each entry triggers.
        new MaterialDialog.Builder(mContext).items(R.array.me_comment_dialog)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            mClickBack.reply();
                        } else if (position == 1) {
                            copyMsg();
                        } else if (position == 2) {
                            mClickBack.delete();
                        }
                    }
                })
                .positiveText("取消")
                .show();
    }


    private void showOtherDialog() {
        new MaterialDialog.Builder(mContext).items(R.array.other_comment_dialog)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            mClickBack.reply();
                        } else if (position == 1) {
                            copyMsg();
                        } else if (position == 2) {
                            report();
                        }
                    }
                })
                .positiveText("取消")
                .show();
    }

    private void copyMsg() {
        // Copies the text given to show, not the visible menu entry.
        ClipboardUtil.copy(mContent);
    }

    private CommentClickBack mClickBack;

    private void report() {
        // Opens the report screen with two empty string arguments.
        ReportActivity.startThisActivity(mContext, "", "");
    }

    /**
     * Implemented by the caller to carry out reply and delete, the two actions the dialog does not
     * perform itself.
     */
    public interface CommentClickBack {
        void reply();

        void delete();
    }
}
