/*
 * Builds a bottom sheet whose body is inflated from R.layout.city_dialog_more and holds two share
 * widgets. The constructor does all the setup: it builds one share link for the city and passes
 * it, with the title and cover, to both widgets. The dialog is not shown on creation; callers
 * drive it through show, isShow and hide.
 */
package com.callarix.keji.city.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callarix.keji.city.R;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.ShareFriendView;
import com.callarix.keji.widget.ShareThreeView;
import com.callarix.keji.widget.button.BottomDialog;

public class CityMoreBottomDialog {
    View moreDialog;
    BottomDialog mMoreDialog;

    Context mContext;
    String mTitle;
    String mImg;
    String mContent;
    String mToWeb;

    public CityMoreBottomDialog(Activity context, String title, String img, String cityId, String cover) {
        moreDialog = LayoutInflater.from(context).inflate(R.layout.city_dialog_more, null);
        mMoreDialog = new BottomDialog(context);
        mMoreDialog.addItem(moreDialog);
        this.mContext = context;
        this.mTitle = title;
        this.mImg = img;
        mContent = "来自问聊APP";
        // The link ends with the city id, so cityId "12" gives Config.WEB_URL +
        // "share/share/city?userId={userId}&cityId=12"; the {userId} text is passed on as written.
        mToWeb = Config.WEB_URL + "share/share/city?userId={userId}&cityId=" + cityId;

        ShareFriendView view_share_frieng = moreDialog.findViewById(R.id.view_share_frieng);
        ShareThreeView view_share_three = moreDialog.findViewById(R.id.view_share_three);

        // Both widgets get this one ShareMsg, built from cover, whereas the extra call below
        // passes img instead of cover.
        ShareMsg shareMsg = new ShareMsg(cover, mTitle, Config.WL_LOGO, mToWeb);
        view_share_frieng.setData(shareMsg);
        view_share_three.setData(shareMsg);
        view_share_three.setData(mImg, mTitle, mContent, mToWeb);
    }

    /**
     * These three methods all act on the one BottomDialog built in the constructor.
     */
    public void show() {
        mMoreDialog.show();
    }
    public boolean isShow(){
        return mMoreDialog.isShow();
    }
    public void hide(){
        mMoreDialog.hide();
    }
}
