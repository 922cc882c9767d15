/*
 * Debug screen reached through the route "/test/TestActivity". On create it binds a switch to the
 * "test_services" flag in WLLibrary.mAcache and shows an inline icon span in a text view. Its
 * public View handlers open other screens through ARouter or disconnect the RongIM client. Private
 * helpers build share requests for QQ, WeChat and Weibo and a WeChat login request. The Weibo
 * helpers store their WbShareHandler in shareHandler, which onActivityResult reads later to
 * deliver the share result.
 */
package com.callarix.keji.test;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.callarix.keji.R;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;

@Route(path = "/test/TestActivity")
public class TestActivity extends BaseActivity {
    @Override
    public String getActivityTitle() {
        return "测试";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        switchService = findViewById(R.id.sw_test_service);
        // The listener below writes only "1" or "0". Any other value, including null when nothing
        // has been saved yet, leaves the switch off.
        String testService = WLLibrary.mAcache.getAsString("test_services");
        if ("1".equals(testService)){
            switchService.setChecked(true);
        }else {
            switchService.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the state does not
        // write it back to the cache. Each later toggle stores the new value.
        switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WLLibrary.mAcache.put("test_services", isChecked ? "1" : "0");
            }
        });



        // The text "[图片]" is four chars long, so the span over 0..4 replaces all of it with the
        // icon.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("[图片]");
        TextView tvTest = findViewById(R.id.tv_test);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_questionlist_answer_location_n);
        // Scales the icon to one text line tall while keeping its aspect ratio. With a 40 px line
        // and a 48x64 icon, the width is 40*48/64 = 30. Multiplying before the integer division
        // matters here, since 48/64 alone would be 0.
        drawable.setBounds(0, 0, tvTest.getLineHeight() * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight(), tvTest.getLineHeight());
        // ALIGN_BOTTOM lines the icon up with the bottom of the line rather than the text
        // baseline.
        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        builder.setSpan(imgSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTest.setText(builder);
    }

    public void onTestPay(View view) {
        ARouter.getInstance().build("/test/TestPayActivity").navigation();
    }

    public void onTestDialog(View view) {
        ARouter.getInstance().build("/libView/OutLineDialogActivity").navigation();
    }

    public void onShowDialog(View view) {


    }

    public void onChongZhi(View view) {
        ARouter.getInstance().build("/my/ChongZhiActivity").navigation();
    }

    /**
     * Opens TiXianActivity with a fixed user_money extra of 5; the next two handlers pass 500.5
     * and 5000 to the same route.
     */
    public void onTiXian_5(View view) {
        ARouter.getInstance().build("/my/TiXianActivity").withDouble("user_money",5d).navigation();
    }

    public void onTiXian_500(View view) {
        ARouter.getInstance().build("/my/TiXianActivity").withDouble("user_money",500.5d).navigation();
    }

    public void onTiXian_5000(View view) {
        ARouter.getInstance().build("/my/TiXianActivity").withDouble("user_money",5000d).navigation();
    }

    public void onHotQuestion(View view) {
        ARouter.getInstance().build("/question/HotQuestionRankActivity").withDouble("user_money",5000d).navigation();
    }

    public void onRegist(View view) {
        ARouter.getInstance().build("/account/RegisterV3Activity").navigation();
    }

    public void onStoryComment(View view) {
        ARouter.getInstance().build("/story/StoryCommentDialogActivity").navigation();
    }

    public void onDisconnet(View view) {
        RongIMClient.getInstance().disconnect();
    }

    public void onShowLongPic(View view) {
        // Opens BaseWebActivity with the "url" extra set to Config.WEB_URL + "content.html" plus
        // appPage and cityId query values.
        ARouter.getInstance().build("/libView/BaseWebActivity").withString("url",Config.WEB_URL+"content.html?appPage=true&cityId=18686").navigation();
    }

    public void onTuiSong(View view) {


    }

    //QQ分享-链接卡片
    private void qqWebCardShare() {
        // Each call creates a Tencent instance for Config.qq_appid. The listener leaves
        // completion, error and cancel without any action.
        Tencent tencent = Tencent.createInstance(Config.qq_appid, this);
        final Bundle params = new Bundle();
        // 分享类型：默认图文
        params.putInt("req_type", 1);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        //分享的标题。
        params.putString("title", "要分享的标题");
        //分享的图片URL
        params. putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        //分享的消息摘要
        params.putString("summary", "要分享的摘要");
        //应用名称
        params.putString("appName", "测试应用222222");
        tencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Set by the Weibo share helpers and read in onActivityResult. It stays null until one of them
     * runs.
     */
    WbShareHandler shareHandler;

    //QQ分享图片
    private void qqImgShare() {
        Tencent tencent = Tencent.createInstance(Config.qq_appid, this);
        // Renders the view_root layout into a bitmap and saves it to the cache, so QQ receives a
        // local file path as imageLocalUrl.
        Bitmap bitmap = ImgSaveUtils.createViewBitmap(findViewById(R.id.view_root));
        String file = ImgSaveUtils.saveImageToCache(bitmap);
        Bundle params = new Bundle();
        params.putString("imageLocalUrl",file);
        params.putString("appName","问聊");
        // 分享类型：纯图片
        params.putInt( "req_type", 5 );
        tencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void weChatShare() {
        // The third argument turns off the WeChat client's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);

        {
            WXTextObject textObject = new WXTextObject();
            textObject.text = "文本文本文本文本";
        }
        {
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = "http://pic30.nipic.com/20130619/9885883_210838271000_2.jpg";
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        {
            webpageObject.webpageUrl = "http://www.baidu.com";
            webpageObject.extInfo = "分享网页";
        }

        Drawable drawable = getResources().getDrawable(R.drawable.wl_code);
        // Rasterises the wl_code drawable at its intrinsic size for the thumbnail. ARGB_8888 keeps
        // alpha when the drawable is not opaque, while an opaque one uses RGB_565 at two bytes per
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);


        WXMediaMessage msg = new WXMediaMessage();
        // The message carries the webpage object as its media; the description, title and
        // thumbnail fill its card.
        msg.mediaObject = webpageObject;
        {
            msg.description = "附带文本";
            msg.title="title";
            msg.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "webpage" followed by the current time in milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void weChatLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);

        final SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope. The state string comes back with the auth response
        // so the receiving side can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }

    private void sinaImgShare(){
        // Each call installs the SDK again and replaces shareHandler, so onActivityResult reports
        // to the handler of the latest share.
        WbSdk.install(this,new AuthInfo(this,"WEIBO_APP_KEY_PLACEHOLDER","http://www.sharesdk.cn",""));

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();


        WebpageObject mediaObject = new WebpageObject();

        TextObject textObject = new TextObject();
        textObject.text = "你分享内容的描述 分享网页的话加上网络地址";
        textObject.title="title 2";

        WeiboMultiMessage message=new WeiboMultiMessage();
        ImageObject imageObject= new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeResource(getResources(),R.drawable.wl_code));

        message.textObject=textObject;

        message.mediaObject=mediaObject;

        shareHandler.shareMessage(message,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Once a Weibo share has run, every activity result goes to its handler, whichever request started it.
        if (shareHandler != null) shareHandler.doResultIntent(data, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {

            }

            @Override
            public void onWbShareCancel() {

            }

            @Override
            public void onWbShareFail() {

            }
        });
    }

    private void sinaLinkCardShare(){
        WbSdk.install(this,new AuthInfo(this,"WEIBO_APP_KEY_PLACEHOLDER","http://www.sharesdk.cn",""));

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();


        WebpageObject mediaObject = new WebpageObject();

        TextObject textObject = new TextObject();
        textObject.text = "你分享内容的描述 分享网页的话加上网络地址";
        textObject.title="title 2";

        WeiboMultiMessage message=new WeiboMultiMessage();
        ImageObject imageObject= new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeResource(getResources(),R.drawable.wl_code));

        message.textObject=textObject;
        message.imageObject=imageObject;
        message.mediaObject=mediaObject;
        shareHandler.shareMessage(message,true);
    }

    @NonNull
    private String buildTransaction(@Nullable final String type) {
        // Appends System.currentTimeMillis() to the type, for example "webpage" followed by the
        // clock digits. A null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void onOpenWeb(View view) {


    }

    public void onShare(View view) {
        // Flips isTrued on each tap and applies SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lets
        // content lay out under the status bar.
        if (isTrued) {
            isTrued = false;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            isTrued = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * Starts false, so the first onShare call sets it to true.
     */
    boolean isTrued = false;

    /**
     * Reads a representative frame from a remote video through MediaMetadataRetriever, passing an
     * empty header map. Returns null when setDataSource rejects the URL with
     * IllegalArgumentException. The finally block releases the retriever in every case, while
     * other runtime exceptions still propagate to the caller.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // 根据网络地址获取缩略图
            media.setDataSource(videoUrl, new HashMap());

            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release() can declare IOException; it is swallowed here so cleanup does not replace
            // the method's own result or exception.
            try { media.release(); } catch (java.io.IOException e) { }
        }
        return null;
    }

    /**
     * 分享到 QQ好友
     *
     * @param activity
     */
    private void shareToQQFriend(Activity activity) {
        Intent sendIntent = new Intent();
        // Targets QQ's JumpActivity directly with a plain-text ACTION_SEND. startActivity throws
        // ActivityNotFoundException if that component is not installed.
        sendIntent.setComponent(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "这是分享内容");// 可以是任意文字
        activity.startActivity(sendIntent);
    }


    /**
     * Bound in onCreate; its checked state mirrors the "test_services" cache entry.
     */
    Switch switchService;
}
