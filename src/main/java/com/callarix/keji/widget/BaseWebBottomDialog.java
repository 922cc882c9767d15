/*
 * Builds a bottom sheet holding two share panels from the web_dialog_more layout. setData pushes
 * one set of share content to both panels, while show(), hide() and isShow() pass through to the
 * sheet; the loading dialog is only ever dismissed here.
 */
package com.callarix.keji.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.widget.button.BottomDialog;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.wllibrary.R;

public class BaseWebBottomDialog {
    View moreDialog;
    BottomDialog mMoreDialog;

    LoadingDialog mLoadingDialog;
    Context mContext;


    public BaseWebBottomDialog(Activity context) {


        // Inflated with a null root, so the layout's root layout params are not applied; the view
        // is then added to the sheet with addItem.
        moreDialog = LayoutInflater.from(context).inflate(R.layout.web_dialog_more, null);
        mMoreDialog = new BottomDialog(context);
        mMoreDialog.addItem(moreDialog);
        mContext = context;
        mLoadingDialog = new LoadingDialog(context);


        viewShareThree = moreDialog.findViewById(R.id.view_share_three);
        viewShareFriend = moreDialog.findViewById(R.id.view_share_friend);
    }

    private ShareThreeView viewShareThree;
    private ShareFriendView viewShareFriend;


    /**
     * ShareMsg takes title, content, url, image, while the three-way panel's four-string setData
     * takes url, content, title, image. That panel receives both forms, and the friend panel
     * receives only the ShareMsg.
     */
    public void setData(String shareTitle, String url, String shareImgUrl, String shareContent) {

        ShareMsg mShareMsg = new ShareMsg(shareTitle, shareContent, url, shareImgUrl);

        viewShareThree.setData(
                url,
                shareContent,
                shareTitle,
                shareImgUrl);
        viewShareThree.setData(mShareMsg);
        viewShareFriend.setData(mShareMsg);
    }

    public void dismissDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }


    public void show() {
        mMoreDialog.show();
    }

    public boolean isShow() {
        return mMoreDialog.isShow();
    }

    public void hide() {
        mMoreDialog.hide();
    }


}
