/*
 * Shows the invitation web page inside a com.tencent.smtt WebView, signed in by putting the
 * current login token in the query string. onCreate sets up the top bar, enables JavaScript,
 * registers a JavascriptInterfaceS object under the name "android" and then loads the page. The
 * page calls back into that object to log share data, open a user profile through ARouter, or show
 * a toast. The back key steps back through the page history before it closes the screen.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.Topbar;

@Route(path = "/my/InvitationActivity")
public class InvitationActivity extends BaseActivity {

    WebView webView;


    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);

        Topbar topbar = findViewById(R.id.topbar);
        webView = findViewById(R.id.webview);

        // The back arrow gets a close icon, since tapping it always finishes the activity rather
        // than going back a page.
        topbar.getIvBack().setImageResource(R.drawable.ic_h5_cloes_n);

        topbar.setBackListener(view -> finish());
        webView.getSettings().setJavaScriptEnabled(true);

        // Builds Config.WEB_URL plus "wl-invite/?token=" plus the token from the saved login info.
        // That info and its user object must be non-null before this screen opens.
        String format = String.format(Config.WEB_URL + "wl-invite/?token=%s", Config.getLoginInfo().getUserVo().getToken());
        // Registered before loadUrl so the page's scripts can reach window.android from the first
        // load.
        webView.addJavascriptInterface(new JavascriptInterfaceS(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(format);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only when the WebView has history. Otherwise the base class handles it
        // and the activity closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键
            webView.goBack(); //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before super.onDestroy, while the activity is still being torn
        // down.
        onDestroyWebView(webView);
        super.onDestroy();
    }

    public class JavascriptInterfaceS {
        @JavascriptInterface
        public void shareInfo(String jsonStringUrl, String title, String image, String content) {
            System.out.println(jsonStringUrl);

        }

        @JavascriptInterface
        public void share(int type, String shareLink, String title, String image, String content) {
            System.out.println("type:" + type);
            System.out.println("shareLink:" + shareLink);
            System.out.println("title:" + title);
            System.out.println("image:" + image);
            System.out.println("content:" + content);
        }

        @JavascriptInterface
        public void onClickUser(String user_id) {
            //点击用户信息
            ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", user_id).navigation();
        }

        @JavascriptInterface
        public void alert(int fre, String msg) {
            ToastUtil.showShort(msg);
        }
    }
}
