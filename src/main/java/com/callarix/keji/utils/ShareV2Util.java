/*
 * Sends share requests to WeChat, QQ and Sina Weibo through their SDKs, each created from the
 * app-wide context in WLLibrary. Image shares build their request right away from a local path.
 * WeChat and Weibo link shares first load a small thumbnail with Glide in an AsyncTask background
 * step, then build and send the message in onPostExecute on the main thread. QQ and Weibo shares
 * attach to Config.mHomeActivity, and WeChat transaction ids come from buildTransaction.
 */
package com.callarix.keji.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bumptech.glide.request.target.Target;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.wllibrary.GlideApp;

public class ShareV2Util {


    //分享到微信好友/朋友圈图片
    public static void wxImgShare(String imgPath,int flayShare){
        // A new IWXAPI is created on every call. flayShare goes straight into req.scene, so
        // callers pass a SendMessageToWX.Req scene value.
        IWXAPI api = WXAPIFactory.createWXAPI(WLLibrary.mContext, Config.wechat_appid,false);
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imgPath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id starts with "webpage" here as well, followed by the current time in
        // milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flayShare;

        //调起微信客户端分享
        api.sendReq(req);

    }
    //分享到QQ图片
    public static void qqImgShare(String imgPath,int flayShare){
        // A new Tencent instance is created on every call. flayShare is sent unchanged as the
        // cflag extra.
        Tencent mTencent = Tencent.createInstance(Config.qq_appid, WLLibrary.mContext);
        Bundle params = new Bundle();
        String imageLocalUrl = imgPath;//本地图片地址，可以是手机里的绝对地址

        params.putString("imageLocalUrl",imageLocalUrl);
        params.putString("appName", "问聊");
        params.putInt("req_type", 5);
        params.putInt("cflag", flayShare);

        // Config.mHomeActivity is the host activity, not one supplied by the caller. The listener
        // ignores completion, errors and cancellation.
        mTencent.shareToQQ(Config.mHomeActivity, params, new IUiListener() {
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
    //分享到微信好友/朋友圈链接
    public static void wxUrlShare(final String url,final String imgUrl, final String title, final String content, final int shareType){
        new AsyncTask<String, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(String... params) {
                // Waits on the Glide future off the main thread, loading params[0], the imgUrl
                // passed to execute, with an 80 by 80 override. Any load failure is swallowed and
                // leaves the bitmap null, which is then used as the thumbnail.
                Bitmap bitmap = null;
                try {
                    String imgUrl = params[0];
                    bitmap = GlideApp.with(WLLibrary.mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .override(80,80)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // Runs on the main thread after the background step, so the share is sent only
                // once the thumbnail attempt has finished, whether or not it worked.
                IWXAPI api = WXAPIFactory.createWXAPI(WLLibrary.mContext, Config.wechat_appid,false);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = webpage;
                msg.title = title;
                msg.description = content;
                Bitmap thumb=bitmap;
                msg.setThumbImage(thumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // shareType selects the scene, just as flayShare does in wxImgShare.
                req.scene = shareType;
                //调起微信客户端分享
                api.sendReq(req);

            }
        }.execute(imgUrl);

    }
    //分享到QQ链接 QQSpace
    public static void qqUrlShare(String url,String imgUrl, String title, String content, int shareType){
        // Unlike the WeChat and Weibo link shares, the image URL goes to QQ as it is, with no
        // thumbnail download. shareType is sent as cflag.
        Tencent mTencent = Tencent.createInstance(Config.qq_appid, WLLibrary.mContext);
        Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);//跳转的url
        params.putString("imageUrl", imgUrl);//图片地址
        params.putString("appName", "问聊");
        params.putInt("cflag", shareType);

        mTencent.shareToQQ(Config.mHomeActivity, params, new IUiListener() {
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
    //分享到新浪微博SIna
    public static void sinaImgShare(final String url,final String imgUrl,final String title, final String content){
        new AsyncTask<String, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                try {
                    String imgUrl = params[0];
                    // Same Glide load as in wxUrlShare, but with a 120 by 120 override. A failure
                    // leaves the bitmap null.
                    bitmap = GlideApp.with(WLLibrary.mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .override(120,120)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);

                // The Weibo SDK is installed on every share, before the handler is created and
                // registered against Config.mHomeActivity.
                WbSdk.install(WLLibrary.mContext, new AuthInfo(WLLibrary.mContext,
                        "YOUR_SINA_APP_KEY", "http://www.sharesdk.cn", ""));


                WbShareHandler handler = new WbShareHandler(Config.mHomeActivity);
                handler.registerApp();
                //发送文本消息
                TextObject textObject = new TextObject();
                textObject.text = content;
                textObject.title = title;

                // The message carries a text object and a webpage object that share the same title
                // and content. Only the webpage object holds the link and the thumbnail, which may
                // be null.
                WeiboMultiMessage message = new WeiboMultiMessage();
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.actionUrl = url;
                mediaObject.setThumbImage(bitmap);
                mediaObject.title = title;
                mediaObject.description = content;


                message.textObject = textObject;
                message.mediaObject = mediaObject;
                handler.shareMessage(message, false);
            }
        }.execute(imgUrl);
    }

    /**
     * Appends System.currentTimeMillis to the type, so "webpage" at time 123 gives "webpage123". A
     * null type yields the bare time.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
