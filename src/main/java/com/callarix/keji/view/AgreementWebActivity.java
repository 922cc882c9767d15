/*
 * Shows a protocol or help page chosen by an int type passed through ARouter. The type picks the
 * top-bar title, then a request for that type's protocol content returns a URL, which the WebView
 * loads. The request is bound to the activity lifecycle, and the WebView is torn down in
 * onDestroy.
 */
package com.callarix.keji.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AgreementWebParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.wllibrary.R;

@Route(path = "/libView/AgreementWebActivity")
public class AgreementWebActivity extends BaseActivity {

    @Autowired(name = "type")
    int type;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_agreement);
        // Injection must run before type is read below, because it is what fills type from the
        // "type" Intent extra.
        ARouter.getInstance().inject(this);
        Topbar topbar = findViewById(R.id.topbar);
        webView = findViewById(R.id.webview);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Types 1 to 7 each pick a fixed title. Any other value keeps this default, which is the
        // same as type 7's; that includes a missing extra, which leaves type at 0.
        String title ="影响力";
        if (type == 7) {
            title = "影响力";
        } else if (type == 6) {
            title = "人气问题排行榜";
        } else if (type == 5) {
            title = "如何发布问题";
        } else if (type == 4) {
            title = "社交基因是什么";
        } else if (type == 3) {
            title = "每日签到规则说明";
        } else if (type == 2) {
            title = "关于问聊";
        } else if (type == 1) {
            title = "问聊软件许可及服务协议";
        }
        topbar.setTitle(title);
        // The type goes into the request path, so type 3 requests "system/protocol/content/3".
        ServiceApi.baseGetRequest("system/protocol/content/" + type, AgreementWebParamModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<AgreementWebParamModel>>() {
                    @Override
                    public void onNext(Resource<AgreementWebParamModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                String url = resource.data.getProtocol().getUrl();
                                if (type == 2) {
                                    // For type 2, the installed app's versionName is appended to
                                    // the returned URL after "&version=".
                                    url = url + "&version=" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                }
                                webView.loadUrl(url);
                            } catch (Exception e) {
                                Log.e("AgreementWebActivity", "Failed to load protocol page", e);

                            }

                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to the base class's onDestroyWebView before super.onDestroy runs.
        onDestroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return "Web版协议页面";
    }
}
