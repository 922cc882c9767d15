/*
 * Builds a shareable card for the logged-in user and shares it as an image. initView fills the
 * card with a QR code for the user's register code, the avatar, the name, the code, a fixed
 * background and the province and city from a location request. Tapping show_dialog renders the
 * save_img layout into a bitmap, writes it to a file, and opens a share dialog. Both the bitmap
 * and the dialog are built once and reused. Each platform button passes that bitmap to its
 * ShareSDK platform and then closes the dialog.
 */
package com.callarix.keji.module.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.request.RequestOptions;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.ChackShareUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.EncodingUtils;

import java.util.HashMap;

public class DayReportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.background)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.share_bottom)
    ImageView shareBottom;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.save_img)
    RelativeLayout saveImg;
    @BindView(R.id.show_dialog)
    TextView showDialog;
    @BindView(R.id.view_share)
    View viewShare;
    /**
     * Share dialog, built on first use by showDialog and reused after that.
     */
    private Dialog dialog;
    /**
     * Snapshot of the card layout, captured on the first show_dialog tap. Every share method reads
     * it.
     */
    private Bitmap mBitmap;
    /**
     * File path of the saved snapshot. Only the QQ share passes it on.
     */
    private String mBitmapPath;

    public static void startThisActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, DayReportActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);
        initView();
        setListener();
    }

    private void initView() {
        // Assumes the user is logged in: a null result from Config.getLoginInfo() would throw
        // NullPointerException here, before any view is filled.
        EnterModel.DataBean.LoginUserViewBean mLoginUserViewBean = Config.getLoginInfo().getData().getLoginUserView();
        String codeUrl = "https://api.sample-app.example/appAPI/h5/register/" + mLoginUserViewBean.getCode();
        // The QR bitmap is square, with both sides set to the x80 dimension converted to pixels
        // and truncated to int.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(codeUrl, (int) getResources().getDimension(R.dimen.x80), (int) getResources().getDimension(R.dimen.x80), null);
        qrcode.setImageBitmap(qrCodeBitmap);
        GlideLoadUtil.loadPathCircleCrop(ivHead, mLoginUserViewBean.getHeadImage());
        tvUsername.setText(mLoginUserViewBean.getUsername());
        AuthenticationUserNameUtil.init(tvUsername, mLoginUserViewBean.isAuth());
        tvCode.setText(mLoginUserViewBean.getCode());
        GlideApp.with(ivBg)
                .load(R.mipmap.everyday)
                .apply(new RequestOptions().centerCrop())
                .into(ivBg);
        // The location arrives later through a callback, so tvLocation stays as the layout set it
        // until then. The text is province and city joined by a space.
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                tvLocation.setText(aMapLocation.getProvince() + " " + aMapLocation.getCity());
            }
        });
    }

    private void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.show_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to a view queues the capture on the UI thread after pending work, so the
                // QR code and other content set in initView are laid out before the layout is
                // drawn into a bitmap.
                qrcode.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap and file are made on the first tap only. A location that
                        // arrives after that is not in the shared image.
                        if (mBitmap == null) {
                            // 拼装分享图片
                            mBitmap = ImgSaveUtils.createViewBitmap(saveImg);
                            // 保存分享底图
                            mBitmapPath = ImgSaveUtils.savePicture(mBitmap, "callarix.jpg");
                        }

                        showDialog();
                    }
                });
            }
        });
    }

    /**
     * The first call creates and wires the dialog. Later calls only show the same instance, so its
     * listeners and layout are set once.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(DayReportActivity.this, R.style.share_dialog);
            // 点击外部 可以取消
            dialog.setCanceledOnTouchOutside(true);
            Window win = dialog.getWindow();
            // A fresh LayoutParams replaces the window's attributes, setting full width and
            // content height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;    //设置宽度

            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;   //设置高度

            lp.x = 120;

            lp.y = 100;

            win.setAttributes(lp);
            dialog.setContentView(R.layout.dialog_share);
            dialog.findViewById(R.id.qq).setOnClickListener(this);
            // 分享QQ空间
            dialog.findViewById(R.id.qq_room).setOnClickListener(this);
            // The QZone button gets a listener but is hidden, so the dialog offers no way to reach
            // shareQZoneImage.
            dialog.findViewById(R.id.qq_room).setVisibility(View.GONE);
            dialog.findViewById(R.id.weibo).setOnClickListener(this);
            dialog.findViewById(R.id.friend).setOnClickListener(this);
            dialog.findViewById(R.id.wechat).setOnClickListener(this);
            // Tapping the dialog's own layout closes it, along with the outside-touch cancel set
            // above.
            dialog.findViewById(R.id.dialog_layout).setOnClickListener(this);
        }
        dialog.show();
    }

    /**
     * All three callbacks are empty, so the screen does not react when a share completes, fails or
     * is cancelled.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };

    /**
     * 分享朋友圈带图片
     */
    public void shareFriendsImage() {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // 验证qq是否安装
        String[] packageNames = new String[]{
                "com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim"
        };
        // The result of the client check is not used, so the share below runs either way.
        ChackShareUtils.isValidClient(packageNames);
        sp.setImageData(mBitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        wechatMoments.setPlatformActionListener(paListener); // 设置分享事件回调
        wechatMoments.share(sp);
    }

    /**
     * 分享QQ空间一定要带图
     */
    public void shareQZoneImage() {
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();

        // 验证qq是否安装
        String[] packageNames = new String[]{
                "com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim"
        };
        ChackShareUtils.isValidClient(packageNames);
        sp.setImageData(mBitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        qzone.setPlatformActionListener(paListener); // 设置分享事件回调
        qzone.share(sp);
    }

    /**
     * 分享QQ一定要带图
     */
    public void shareQQImage() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // 验证微信是否安装
        ChackShareUtils.isValidClient("com.tencent.mm");
        sp.setImageData(mBitmap);
        // Only the QQ share sets a file path as well as the image data. The path comes from
        // savePicture on the first show_dialog tap.
        sp.setImagePath(mBitmapPath);
        sp.setShareType(Platform.SHARE_IMAGE);
        qq.setPlatformActionListener(paListener); // 设置分享事件回调
        qq.share(sp);
    }

    /**
     * 一定要带图
     */
    public void shareWeChatImage() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // 验证微信是否安装
        ChackShareUtils.isValidClient("com.tencent.mm");
        sp.setImageData(mBitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        wechat.setPlatformActionListener(paListener); // 设置分享事件回调
        wechat.share(sp);
    }

    /**
     * 分享sina 没有sina客户端,只能带链接
     */
    public void shareSinaImage() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(mBitmap);
        // When the weibo client is not found, a URL is added to the share params. The image data
        // is set either way.
        if (!ChackShareUtils.isValidClientSina("com.sina.weibo")) {
            sp.setUrl("http://www.mob.com");
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        sina.setPlatformActionListener(paListener); // 设置分享事件回调
        sina.share(sp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each platform case starts its share before dismissing the dialog. A tap on the dialog
        // background only dismisses it.
        switch (v.getId()) {
            case R.id.qq:
                shareQQImage();
                dismiss();
                break;
            case R.id.wechat:
                shareWeChatImage();
                dismiss();
                break;
            case R.id.qq_room:
                shareQZoneImage();
                dismiss();
                break;
            case R.id.friend:
                shareFriendsImage();
                dismiss();
                break;
            case R.id.weibo:
                shareSinaImage();
                dismiss();
                break;
            case R.id.dialog_layout:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        // Does nothing if the dialog was never created or is already hidden, so onClick can call
        // it in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
