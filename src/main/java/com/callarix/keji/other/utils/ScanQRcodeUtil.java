/*
 * Routes the text of a scanned QR code or barcode to one of several handlers by matching known URL
 * prefixes: payment codes, merchant coupons, coupon claims, group and friend codes, and numeric
 * user invite links. Any other http link opens in a browser, and anything else gets an
 * unrecognised-code dialog. onScanQRCodeSuccess tries the handlers in a fixed order and stops at
 * the first that returns true. Each server-backed handler returns true as soon as it has started
 * its request, and its response callback handles the outcome by navigating with ARouter, showing a
 * MaterialDialog, or finishing the hosting ScanQrcodeActivity. Every request is tied to that
 * activity's lifecycle, and the payment handler keeps its secret and timestamp in fields so its
 * callback can forward the same values.
 */
package com.callarix.keji.other.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.model.DiscountGetParamModel;
import com.callarix.keji.model.DiscountScanParamModel;
import com.callarix.keji.model.PayScanInfoModel;
import com.callarix.keji.model.ScanChatQrcodeParamModel;
import com.callarix.keji.model.ScanCouponsModel;
import com.callarix.keji.model.ScanGroupQRCodeModel;
import com.callarix.keji.other.model.ScanQRCodeModel;
import com.callarix.keji.other.model.paramModel.ScanPayParamModel;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫二维码工具类
 */
public class ScanQRcodeUtil {
    /**
     * Set to the scanned text at the start of each non-empty decode, and cleared when the user
     * declines to set a payment password.
     */
    private String mScanResult;//二维码扫描内容
    /**
     * Host screen. It serves as the dialog context and the lifecycle source for request binding,
     * and it is finished after payment navigation or a successful coupon claim.
     */
    private ScanQrcodeActivity mActivity;
    /**
     * Payment secret: the scanned text with the payment prefix removed, kept so the response
     * callback can pass the same value to the detail screen.
     */
    private String mResult;
    /**
     * Timestamp sent with the payment request, kept so the response callback forwards the
     * identical value.
     */
    private String mTimestamp;
    private CallBack mCallBack;

    public ScanQRcodeUtil(ScanQrcodeActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 扫描二维码成功回调
     */
    public void onScanQRCodeSuccess(String string) {
        // Feedback runs before any validation, so even an empty scan vibrates and posts the
        // reminder event.
        vibrate();
        // TextUtils.isEmpty also returns true for null, so null and "" both end in the
        // unrecognised dialog.
        if (string != null && !TextUtils.isEmpty(string)) {
            //处理扫描到二维码/条形码后的操作
            mScanResult = string;
            // Order matters. toAddfriend accepts any text containing the bare host prefix, which
            // is also part of the payment /p/, coupon /c/ and claim /gc/ links, so those must be
            // tested first or they would go to the friend lookup. A true result means a request or
            // navigation was started, not that it succeeded.
            boolean isScanOver = toPay(string);//支付二维码,如果已经跳转过，最后会返回true
            if (!isScanOver) {
                isScanOver = toPayFromShop(string);//商家优惠券二维码
            }
            if (!isScanOver) {
                isScanOver = toGetDiscount(string);//优惠券领取二维码,如果已经跳转过，最后会返回true
            }
            if (!isScanOver) {
                isScanOver = toAddfriend(string);//添加好友,如果已经跳转过，最后会返回true
            }
            if (!isScanOver) {
                isScanOver = toUserDetail(string);//用户邀请链接,如果已经跳转过，最后会返回true
            }

            if (!isScanOver) {
                if (string.startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(string);
                    intent.setData(content_url);
                    mActivity.startActivity(intent);
                } else {
                    unidentifiable();
                }
            }

        } else {
            unidentifiable();
        }
    }

    private boolean toUserDetail(String this_code) {
        try {
            if (this_code.startsWith("https://api.qrhost.example/invite/?id=")) {
                this_code = this_code.replaceAll("https://api.qrhost.example/invite/\\?id=", "");
                this_code = this_code.replaceAll("#/", "");
                // 只接受数字id，否则抛出异常返回false
                int parsedId = Integer.parseInt(this_code);
                System.out.println(parsedId + "");
                // The string form is passed rather than parsedId, so an id like "007" keeps its
                // leading zeros.
                ARouter.getInstance().build("/other/UserInfoActivity")
                        .withString("user_id", this_code + "").navigation();
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 检查二维码是否是支付二维码，
     *
     * @return 如果是支付二维码，就请求支付信息并跳转到支付详情界面 ，并且返回true （否则返回false，外面的程序要接着判断其他二维码类型）
     */
    public boolean toPay(String this_code) {
        // Matched with contains, so the prefix may appear anywhere in the text. replace strips
        // every occurrence and the remainder is the secret; for example, ".../p/AB12" sends
        // "AB12".
        if (this_code.contains("http://www.qrhost.example/p/")) {
            mResult = this_code.replace("http://www.qrhost.example/p/", "");
            // Current time in milliseconds as a decimal string. The same value goes into the
            // request and, on success, to the detail screen.
            mTimestamp = System.currentTimeMillis() + "";//时间戳
            ScanPayParamModel paramsModel = new ScanPayParamModel();
            paramsModel.setSecret(mResult);
            paramsModel.setTimestamp(mTimestamp);

            // Bound until the activity's DESTROY event, so no callback runs after the scanner
            // screen is destroyed.
            ServiceApi.basePostRequest("pay/scan", paramsModel, PayScanInfoModel.class)
                    .compose(RxLifecycle.bindUntilEvent(mActivity.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new HttpObserver<Resource<PayScanInfoModel>>() {
                        @Override
                        public void onNext(Resource<PayScanInfoModel> model) {
                            super.onNext(model);
                            // A successful status without a trade is handled like a failure and
                            // goes to the message dialog.
                            if (model.status == Resource.Status.SUCCESS && model.data.getTrade() != null) {

                                ARouter.getInstance().build("/other/ShowPayDetailActivity")
                                        .withObject("data", model.data.getTrade())
                                        .withDouble("total_ancoin", Double.parseDouble(StringUtils.getkilobit3(model.data.getTrade().getMyAnCoin())))
                                        .withString("timestamp", mTimestamp)
                                        .withString("secret", mResult)
                                        .navigation();
                                // The scanner is finished only after navigating, so it is removed
                                // from the back stack behind the payment detail screen.
                                mActivity.finish();
                            } else {
                                // The server message decides between the set-password prompt and a
                                // plain message dialog.
                                toSettingPayPasw(model.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The throwable's message becomes the dialog text, so a message equal
                            // to the missing-password text also triggers the set-password prompt.
                            toSettingPayPasw(e.getMessage());
                            startScanQRcode();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Handles two kinds of code: group codes under /g/ first, then any other text containing the
     * bare host prefix as a friend code. The group check must come first because every group link
     * also contains the bare prefix.
     */
    private boolean toAddfriend(String this_code) {
        if (this_code == null) {
            return false;
        }
        if (this_code.contains("http://www.qrhost.example/g/")) {
            this_code = this_code.replace("http://www.qrhost.example/g/", "");
            // 跳转加群号页面
            ScanChatQrcodeParamModel model = new ScanChatQrcodeParamModel();
            model.setQrCode(this_code);
            // bindActivity ends the subscription at the lifecycle event opposite the current one,
            // for example PAUSE when bound after RESUME.
            ServiceApi.basePostRequest("im/group/scanQRCode", model, ScanGroupQRCodeModel.class)
                    .compose(RxLifecycleAndroid.bindActivity(mActivity.lifecycle()))
                    .subscribe(new HttpObserver<Resource<ScanGroupQRCodeModel>>() {
                        @Override
                        public void onNext(Resource<ScanGroupQRCodeModel> model) {
                            super.onNext(model);
                            if (model.status == Resource.Status.SUCCESS) {
                                // The whole response model is passed as its toString() text under
                                // "model".
                                ARouter.getInstance().build("/chat/ScanGroupIdActivity").withString("model", model.data.toString()).navigation();
                            }
                            // Scanning resumes on every outcome, success included.
                            startScanQRcode();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            startScanQRcode();
                        }
                    });
            return true;
        }

        if (this_code.contains("http://www.qrhost.example/")) {
            this_code = this_code.replace("http://www.qrhost.example/", "");
            if (TextUtils.isEmpty(this_code)) {
                return false;
            }
            ScanChatQrcodeParamModel model = new ScanChatQrcodeParamModel();
            model.setQrCode(this_code);

            ServiceApi.basePostRequest("im/friend/scanQRCode", model, ScanQRCodeModel.class)
                    .compose(RxLifecycleAndroid.bindActivity(mActivity.lifecycle()))
                    .subscribe(new HttpObserver<Resource<ScanQRCodeModel>>() {
                        @Override
                        public void onNext(Resource<ScanQRCodeModel> model) {
                            super.onNext(model);
                            if (model.status == Resource.Status.SUCCESS) {
                                // The user id comes from the server response, not from the scanned
                                // text.
                                ARouter.getInstance().build("/other/UserInfoActivity")
                                        .withString("user_id", model.data.getUserId()).navigation();
                            }
                            startScanQRcode();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            startScanQRcode();
                        }
                    });
            return true;
        } else {
            return false;
        }

    }

    /**
     * 扫描商家优惠券
     */
    private boolean toPayFromShop(final String this_code) {
        // The remainder after the /c/ prefix is sent as the coupon's QR info. Success opens the
        // coupon detail screen with type 2 and a scan-result title.
        if (this_code.contains("http://www.qrhost.example/c/")) {
            String discount = this_code.replace("http://www.qrhost.example/c/", "");
            DiscountScanParamModel model = new DiscountScanParamModel();
            model.setQrCodeInfo(discount);
            ServiceApi.scanDiscount(model)
                    .compose(RxLifecycle.bindUntilEvent(mActivity.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new HttpObserver<Resource<ScanCouponsModel>>() {
                        @Override
                        public void onNext(Resource<ScanCouponsModel> model) {
                            super.onNext(model);
                            if (model.status == Resource.Status.SUCCESS) {
                                ARouter.getInstance().build("/other/CouponsDetailActivity")
                                        .withSerializable("model", model.data.getDiscount())
                                        .withString("title_name", "优惠券扫描结果")
                                        .withInt("type", 2)
                                        .navigation();
                            } else {
                                try {
                                    // A missing data object throws here; the catch drops it, so no
                                    // dialog is shown in that case.
                                    String message = model.getData().getMessage();
                                    new MaterialDialog.Builder(mActivity)
                                            .content(message).positiveText("确定")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    startScanQRcode();
                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            }
                            // Runs after both branches, separately from the dialog's own confirm
                            // callback.
                            startScanQRcode();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            try {
                                String message = e.getMessage();
                                // The error message is compared as a server code. "10023", "10024"
                                // and "10025" are replaced with texts for a used coupon, a coupon
                                // not valid at this shop, and a missing coupon; any other message
                                // is shown unchanged.
                                if (TextUtils.equals(e.getMessage(), "10023")) {
                                    message = "优惠券已使用过了";
                                } else if (TextUtils.equals(e.getMessage(), "10024")) {
                                    message = "优惠券不适用于本店";
                                } else if (TextUtils.equals(e.getMessage(), "10025")) {
                                    message = "优惠券不存在";
                                }
                                new MaterialDialog.Builder(mActivity)
                                        .content(message).positiveText("确定")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                startScanQRcode();
                                            }
                                        }).show();
                            } catch (Exception e1) {
                                // If building or showing the dialog throws, scanning resumes
                                // directly.
                                startScanQRcode();
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * 优惠券领取二维码,如果已经跳转过，最后会返回true
     */
    private boolean toGetDiscount(final String this_code) {
        // Coupon claim: the text after /gc/ is sent as the discount id.
        if (this_code.contains("http://www.qrhost.example/gc/")) {
            String discount = this_code.replace("http://www.qrhost.example/gc/", "");
            DiscountGetParamModel paramModel = new DiscountGetParamModel();
            paramModel.setDiscountId(discount);
            ServiceApi.basePostRequest("pay/discount/get", paramModel, BaseModel.class)
                    .compose(RxLifecycle.bindUntilEvent(mActivity.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new HttpObserver<Resource<BaseModel>>() {
                        @Override
                        public void onNext(Resource<BaseModel> model) {
                            super.onNext(model);
                            if (model.status == Resource.Status.SUCCESS) {
                                new MaterialDialog.Builder(mActivity)
                                        .content("领取成功！可在我的钱包中查看")
                                        .positiveText("确认")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Confirming a successful claim closes the scanner
                                                // instead of resuming it.
                                                mActivity.finish();
                                            }
                                        }).show();

                            } else {
                                // A non-success response resumes scanning without showing any
                                // message.
                                startScanQRcode();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Default failure text. Error messages "10021" and "10022" replace it
                            // with texts for a sold-out coupon and a duplicate claim. This dialog
                            // has no confirm callback, and scanning resumes right after it is
                            // shown.
                            String msg = "领取失败";
                            if (TextUtils.equals("10021", e.getMessage())) {
                                msg = "优惠券被领取完毕";
                            } else if (TextUtils.equals("10022", e.getMessage())) {
                                msg = "优惠券重复领取";
                            }
                            new MaterialDialog.Builder(mActivity)
                                    .content(msg)
                                    .positiveText("确定").show();
                            startScanQRcode();
                        }
                    });
            return true;
        }
        return false;
    }


    /**
     * 未设置支付密码时提示去设置，否则显示错误信息
     */
    private void toSettingPayPasw(String msg) {
        // Only an exact match with the missing-password server message opens the set-password
        // prompt. Any other text, including null, goes to the plain dialog.
        if (TextUtils.equals("未设置支付密码", msg)) {
            new MaterialDialog.Builder(mActivity)
                    .content("支付前请先设置支付密码")
                    .positiveText("设置密码")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Navigating with the activity and request code 1 starts the password
                            // screen for a result delivered back to the scanner activity.
                            ARouter.getInstance().build("/my/SettingPayPswActivity").withInt("type", 1).navigation(mActivity, 1);
                        }
                    })
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Declining drops the stored scan text before scanning resumes.
                            mScanResult = null;
                            startScanQRcode();
                        }
                    })
                    .show();
        } else {
            // Confirming this dialog restarts scanning.
            new MaterialDialog.Builder(mActivity)
                    .content(msg)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startScanQRcode();
                        }
                    })
                    .show();
        }

    }

    /**
     * Shown for empty scans and for non-http text that no handler recognised; confirming resumes
     * scanning.
     */
    private void unidentifiable() {
        new MaterialDialog.Builder(mActivity)
                .content("无法识别")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startScanQRcode();
                    }
                })
                .show();
    }

    public interface CallBack {
    }

    /**
     * 震动200ms
     */
    private void vibrate() {
        // Posts a scan reminder on the default EventBus before vibrating, whether or not the code
        // is later recognised.
        MsgRemindEvent event = new MsgRemindEvent(MsgRemindEvent.RemindType.scan_qrcode);
        EventBus.getDefault().post(event);
        // Uses the application-wide context held by WLLibrary rather than the activity.
        Vibrator vibrator = (Vibrator) WLLibrary.mContext.getSystemService(Context
                .VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private void startScanQRcode() {
    }
}
