/*
 * Fragment form of the ad-share screen. When its view is created lazily, it inflates the
 * activity_about_out layout, fetches the ad with ServiceApi.getAd, keeps the image URL in mImgUrl
 * and shows it with Glide. The share button opens a dialog hosted by the parent activity, and each
 * item shares mImgUrl through one ShareSDK platform before closing the dialog. The ad request is
 * tied to the lazy view and is disposed in onDestroyViewLazy.
 */
package com.callarix.keji.module.other.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.request.RequestOptions;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.AdModel;
import com.callarix.keji.utils.ChackShareUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AboutOutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Handle for the getAd request, set in onSubscribe and disposed when the lazy view is
     * destroyed.
     */
    Disposable mDisposable;
    /**
     * Latest ad image URL, shared between the network callback and every share method.
     */
    String mImgUrl;

    /**
     * Created on the first showDialog call and reused for every later one.
     */
    private Dialog dialog;

    public static void startThisActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, AboutOutActivity.class));
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_out);

        ServiceApi.getAd(AdModel.class).subscribe(new HttpObserver<AdModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }

            @Override
            public void onNext(AdModel baseModel) {
                super.onNext(baseModel);
                // Stored before the empty check, so the share methods get the value even when it
                // is empty. This line expects data and an ad view in the response.
                mImgUrl = baseModel.getData().getAdView().getImage();
                ImageView iv = findViewById(R.id.iv);
                // Glide is skipped for an empty URL, which leaves the ImageView as laid out.
                if (!TextUtils.isEmpty(mImgUrl)) {
                    GlideApp
                            .with(iv)
                            .load(mImgUrl)
                            .apply(new RequestOptions().centerCrop())
                            .into(iv);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

        setClickShare();
    }

    private void setClickShare() {
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }
    /**
     * Listener wiring runs only when the dialog is first built; later calls reuse the same
     * instance.
     */
    public void showDialog(){
        if (dialog ==null){
            // a dialog needs the activity's window token, not the application context
            dialog = new Dialog(getActivity(),R.style.share_dialog);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Fresh LayoutParams override the window defaults, giving full width and a height that
            // fits dialog_share.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width=WindowManager.LayoutParams.MATCH_PARENT;
            params.height=WindowManager.LayoutParams.WRAP_CONTENT;
            params.x=120;
            params.y=100;
            window.setAttributes(params);
            dialog.setContentView(R.layout.dialog_share);

            dialog.findViewById(R.id.qq).setOnClickListener(this);
            dialog.findViewById(R.id.qq_room).setOnClickListener(this);
            // QZone keeps its listener but is hidden, so the dialog never triggers
            // shareQZoneImage.
            dialog.findViewById(R.id.qq_room).setVisibility(View.GONE);
            dialog.findViewById(R.id.weibo).setOnClickListener(this);
            dialog.findViewById(R.id.friend).setOnClickListener(this);
            dialog.findViewById(R.id.wechat).setOnClickListener(this);
            // A tap on the outer layout closes the dialog without sharing.
            dialog.findViewById(R.id.dialog_layout).setOnClickListener(this);
        }
        dialog.show();
    }

    /**
     * Sends mImgUrl as an image to the WechatMoments platform with the shared listener.
     */
    public void shareFriendsImage(){
        Platform wechatFriends = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        ChackShareUtils.isValidClient(new String[]{"com.tencent.mobileqq", "com.tencent.mobileqqi",
                "com.tencent.qqlite", "com.tencent.minihd.qq", "com.tencent.tim"});
        sp.setImageUrl(mImgUrl);
        sp.setShareType(Platform.SHARE_IMAGE);
        wechatFriends.setPlatformActionListener(paListener); // 设置分享事件回调
        wechatFriends.share(sp);
    }

    /**
     * Image share to the QZone platform, following the same steps.
     */
    public void shareQZoneImage(){
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        ChackShareUtils.isValidClient(new String[]{"com.tencent.mobileqq", "com.tencent.mobileqqi",
                "com.tencent.qqlite", "com.tencent.minihd.qq", "com.tencent.tim"});
        sp.setImageUrl(mImgUrl);
        sp.setShareType(Platform.SHARE_IMAGE);
        qzone.setPlatformActionListener(paListener); // 设置分享事件回调
        qzone.share(sp);
    }

    /**
     * Image share to the QQ platform, following the same steps.
     */
    public void shareQQImage(){
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        ChackShareUtils.isValidClient("com.tencent.mm");
        sp.setImageUrl(mImgUrl);
        sp.setShareType(Platform.SHARE_IMAGE);
        qq.setPlatformActionListener(paListener); // 设置分享事件回调
        qq.share(sp);
    }

    /**
     * Image share to the Wechat platform, following the same steps.
     */
    public void shareWeChatImage(){
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams WechartShare = new Platform.ShareParams();
        ChackShareUtils.isValidClient("com.tencent.mm");
        WechartShare.setImageUrl(mImgUrl);
        WechartShare.setShareType(Platform.SHARE_IMAGE);
        wechat.setPlatformActionListener(paListener); // 设置分享事件回调
        wechat.share(WechartShare);
    }

    /**
     * When isValidClientSina returns false, a web URL is added to the params before the share is
     * sent.
     */
    public void shareSinaImage(){
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(mImgUrl);
        boolean sinaClientValid = ChackShareUtils.isValidClientSina("com.sina.weibo");
        if (!sinaClientValid) {
            sp.setUrl("http://www.mob.com");
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        sina.setPlatformActionListener(paListener); // 设置分享事件回调
        sina.share(sp);
    }


    /**
     * Single listener reused by all five share methods; its callbacks take no action on the
     * result.
     */
    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {

        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
        }
    };


    /**
     * Disposing here keeps onNext from running findViewById against a view that no longer exists;
     * the null check covers the case where onSubscribe never ran.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Each share item starts its share and then closes the dialog, dialog_layout only closes it,
     * and other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qq) {
            shareQQImage();
            dismiss();
        } else if (id == R.id.wechat) {
            shareWeChatImage();
            dismiss();
        } else if (id == R.id.qq_room) {
            shareQZoneImage();
            dismiss();
        } else if (id == R.id.friend) {
            shareFriendsImage();
            dismiss();
        } else if (id == R.id.weibo) {
            shareSinaImage();
            dismiss();
        } else if (id == R.id.dialog_layout) {
            dismiss();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
