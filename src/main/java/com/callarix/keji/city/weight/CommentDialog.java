/*
 * Shows a long-press menu for a city comment and routes the chosen item back to the caller. The
 * show method stores the context, author code, text and callback in fields, then opens one of two
 * lists. The comment author sees copy and delete, and everyone else sees copy and report. Copy is
 * handled here through the clipboard helper and a toast. Delete and report are passed to the
 * CommentClickBack.
 */
package com.callarix.keji.city.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.city.R;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.utils.config.Config;

public class CommentDialog {

    private String mCode;
    private String mContent;
    private CommentClickBack mClickBack;
    private Context mContext;

    /**
     * The fields are overwritten on each call and read later by the list callbacks, so a second
     * show before a selection redirects the first menu's actions to the new comment.
     */
    public void show(Context context, String code, String content, CommentClickBack back) {
        mClickBack = back;
        mContext = context;
        mCode = code;
        mContent = content;
        // The author code is compared with the logged-in user's id, which needs login info and its
        // user object to be present. TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(mCode, Config.getLoginInfo().getUserVo().getUserId())) {
            showMeDialog();
        } else {
            showOtherDialog();
        }
    }

    private void showMeDialog() {
        new MaterialDialog.Builder(mContext)
                .items(R.array.city_me_comment_dialog)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The index follows the entry order in R.array.city_me_comment_dialog.
                        // Reordering that array changes which action runs, and other indexes do
                        // nothing.
                        switch (which) {
                            case 0:
                                copyMsg();
                                break;
                            case 1:
                                mClickBack.delete();
                                break;
                        }
                    }
                })
                .negativeText("取消")
                .show();
    }

    private void showOtherDialog() {
        new MaterialDialog.Builder(mContext)
                .items(R.array.city_other_comment_dialog)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The index follows R.array.city_other_comment_dialog. Entry 1 must stay the
                        // report item.
                        switch (which) {
                            case 0:
                                copyMsg();
                                break;
                            case 1:
                                report();
                                break;
                        }
                    }
                })
                .negativeText("取消")
                .show();
    }


    /**
     * Copies the text stored by the last show call, not the text shown in the menu row.
     */
    private void copyMsg() {
        Copy.copy(mContent);
        Toast.makeText(mContext, "复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    private void report() {
        mClickBack.report();
    }

    /**
     * Callers implement this to handle deletion and reporting of the comment that was
     * long-pressed.
     */
    public interface CommentClickBack {
        void reply();

        void report();

        void delete();

    }
}
