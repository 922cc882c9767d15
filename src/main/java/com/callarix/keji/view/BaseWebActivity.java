/*
 * Hosts a general-purpose web page in the com.tencent.smtt WebView. A static router sends known
 * link paths to native screens and opens anything else here. Login placeholders in the URL are
 * filled in only for the maker.example domain, and the page title is shown in the top bar. Page
 * JavaScript reaches native code through an "android" bridge that can open a user profile, show a
 * toast, or fill and reveal a share dialog. File uploads requested by the page go through a
 * picture picker whose first selected image is resolved to a MediaStore content URI and handed
 * back to the pending upload callback.
 */
package com.callarix.keji.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.widget.BaseWebBottomDialog;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.wllibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/libView/BaseWebActivity")
public class BaseWebActivity extends BaseActivity {

    /**
     * Set by ARouter injection; onCreate may then rewrite the "{token}" and "{userId}"
     * placeholders before the URL is loaded.
     */
    @Autowired(name = "url")
    String mLink;

    WebView webView;
    Topbar topbar;

    /**
     * Holds whatever share content the page sends through shareInfo, and is shown when the top
     * bar's right icon is tapped.
     */
    BaseWebBottomDialog mBottomDialog;

    /**
     * 根据链接跳转到对应页面，其他链接用WebActivity打开
     *
     * @param url 要加载的网页地址
     */
    public static void toTargetWeb(String url) {
        try {
            Uri uri=Uri.parse(url);
            String path=uri.getPath();
            // Paths are compared exactly, so "/share/v2/question/" with a trailing slash falls
            // through to the web branch. Each native branch forwards a single query parameter
            // as-is, which may be null.
            if(TextUtils.equals(path,"/share/v2/question")){
                ARouter.getInstance().build( "/question/QuestionDetailActivity" ).withString( "question_id",uri.getQueryParameter("questionId") ).navigation();
            }else  if(TextUtils.equals(path,"/story")){
                List<String> storyIds=new ArrayList<>();
                storyIds.add( uri.getQueryParameter("storyId") );
                // Builds a one-entry moment list for the story screen: one story id, count 1,
                // marked seen, no head image, opened with type 3 at user index 0.
                MomentModel.MomentListBean momentListBean=new MomentModel.MomentListBean();
                momentListBean.setHeadImage( null );
                momentListBean.setNum( 1 );
                momentListBean.setSeen( true );
                momentListBean.setStoryIds(storyIds  );

                List<MomentModel.MomentListBean> momentListBeans=new ArrayList<>();
                momentListBeans.add(momentListBean);
                ARouter.getInstance().build( "/story/StoryDetailActivity" )
                        .withInt( "type",3 )
                        .withObject( "momentListBean",momentListBeans )
                        .withInt( "userIndex",0 ).navigation();
            }else  if(TextUtils.equals(path,"/share/share/city")){
                ARouter.getInstance().build( "/city/CityHomeDetailActivity" ).withString( "city_id",uri.getQueryParameter("cityId") ).navigation();
            }else  if(TextUtils.equals(path,"/activities/20190911")){
                ARouter.getInstance().build( "/other/Activities20190911Rank" ).navigation();
            }else{
                // Any other path reopens this activity with the full URL, which arrives as mLink
                // through the "url" extra.
                ARouter.getInstance().build("/libView/BaseWebActivity")
                        .withString("url", url)
                        .navigation();
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Must run before mLink is read, since injection is what sets it.
        ARouter.getInstance().inject(this);
        if(!TextUtils.isEmpty(mLink)){
            Uri uri=Uri.parse(mLink);
            System.out.println(uri.getHost());
            String host=uri.getHost();
            // 只向自家域名及其子域名填入登录信息
            if(host!=null&&(host.equals("maker.example")||host.endsWith(".maker.example"))){
                // Placeholders are only replaced for the host itself or a subdomain.
                // "a.maker.example" matches, but "othermaker.example" does not, because endsWith
                // requires the leading dot.
                mLink=mLink.replace("{token}", Config.getLoginInfo().getUserVo().getToken());
                mLink=mLink.replace("{userId}", Config.getLoginInfo().getUserVo().getUserId());
            }
        }
        // Created before findId so that the share button and the JavaScript bridge always find a
        // dialog to use.
        mBottomDialog=new BaseWebBottomDialog(this);
        findId();
        // Loading has to wait until after findId, which is where webView is assigned and
        // configured.
        if(!TextUtils.isEmpty(mLink)){
            webView.loadUrl(mLink);
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    private void findId() {
        topbar = findViewById(R.id.topbar);
        webView = findViewById(R.id.webview);
        topbar.getIvBack().setImageResource(R.drawable.ic_h5_cloes_n);

        // 13dp of padding on every side shrinks the share icon inside its view.
        int pd= UIUtils.dip2px( 13 );
        topbar.getIvRight().setPadding(pd,pd,pd,pd);
        topbar.getIvRight().setImageResource(R.drawable.ic_share_n);
        topbar.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.show();
            }
        });

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {

                super.onPageFinished(webView, s);

                // Runs after every page load, so the top bar follows the title of the current page
                // as the user navigates.
                topbar.setTitle(webView.getTitle());

            }
        });

        // Replaces the WebChromeClient set above, so this is the one in effect. It stores the
        // upload callback and returns true, which means the WebView waits for onReceiveValue to be
        // called on that callback.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL=filePathCallback;
                openFileChooserActivity();
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult htr = webView.getHitTestResult();//获取所点击的内容
                // Only image hits offer saving; for these hit types getExtra() holds the image
                // URL.
                if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE||htr.getType() ==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ) {
                    final String pic = htr.getExtra();
                    new MaterialDialog.Builder(BaseWebActivity.this)
                            .title("提示")
                            .content("是否保存图片？")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ImgSaveUtils.saveImgFromPath(pic);
                                }
                            })
                            .positiveText("保存")
                            .negativeText("取消")
                            .show();
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still runs.
                return false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // JavaScript has to be enabled for the page to call the "android" bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The page reaches this object as window.android, and only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new JavascriptInterfaceS(), "android");
    }

    /**
     * WebView calls these methods on a background thread rather than the UI thread, which is why
     * shareInfo posts its view changes with runOnUiThread.
     */
    public class JavascriptInterfaceS {
        @JavascriptInterface
        public void onClickUser(String userId) {
            ARouter.getInstance().build( "/other/UserInfoActivity" ).withString( "user_id",userId ).navigation();

        }

        @JavascriptInterface
        public void alert(int code, String msg) {
            // The code argument is ignored; only the message is shown.
            ToastUtil.showShort(msg);
        }

        @JavascriptInterface
        public void shareInfo(String content,String image,String url, String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBottomDialog.setData(content,image,url,title);
                    // The share icon is made visible only once the page has supplied share data.
                    topbar.getIvRight().setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * The page's pending file-chooser callback, or null when none is waiting. It is cleared after
     * each answer so that it is answered only once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    private void openFileChooserActivity() {
        SelectPicUtil.single(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled, and only while a page is waiting for a file.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (uploadMessageAboveL == null) {
                return;
            }
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intentData) {
        if (requestCode != PictureConfig.CHOOSE_REQUEST || uploadMessageAboveL == null) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(intentData);
        if (result != null && result.size() > 0) {
            // Prefers the compressed file when the picker produced one; the file is only used if
            // it exists on disk, otherwise the original path is used for both lookups.
            String path = !TextUtils.isEmpty(result.get(0).getCompressPath()) ? result.get(0).getCompressPath() : result.get(0).getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                setReceiveValueFormPath(path, result.get(0).getPath());
            } else {
                setReceiveValueFormPath(result.get(0).getPath(), result.get(0).getPath());
            }
        } else {
            // When nothing comes back, answering null tells the WebView that the chooser is
            // closed, so the page can request a file again.
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    private Uri getMediaUriFromPath(String path) {
        Uri resultUri = null;
        try {
            Uri external = Uri.parse("content://media/external/images/media");
            Cursor c = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                if (path.equals(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)))) {
                    int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                    return Uri.withAppendedPath(external, "" + id);
                }
                c.moveToNext();
            }
        } catch (Exception e) {
            return resultUri;
        }
        return resultUri;
    }

    public void setReceiveValueFormPath(String mediaUrl, String filePath) {
        try {
            Uri resultUri = getMediaUriFromPath(mediaUrl);
            if (resultUri == null) {
                resultUri = getMediaUriFromPath(filePath);
            }
            // If neither path matched a MediaStore row, the array holds a single null.
            Uri[] uris = new Uri[]{resultUri};
            uploadMessageAboveL.onReceiveValue(uris);
            uploadMessageAboveL = null;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to the base class's onDestroyWebView before super.onDestroy runs.
        onDestroyWebView(webView);
        super.onDestroy();
    }


    @Override
    public String getActivityTitle() {
        return "网页";
    }
}
