/*
 * Shows an ad as a dialog-style activity opened through the router path "/other/AdDialog", with
 * the image and target URL injected from the route's extras. After layout, the image view is
 * resized to the window width minus two 48 dp margins and loaded with rounded corners. The close
 * button finishes with dialog animations, and tapping the image opens the URL in a web page.
 */
package com.callarix.keji.other.weight;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.view.BaseWebActivity;

@Route(path = "/other/AdDialog")
public class AdDialog extends Activity {

    @Autowired(name = "image")
    String image;
    @Autowired(name = "url")
    String url;
    ImageView ivAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not finish the activity, so it closes through the close
        // button or back navigation.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_ad);
        // Fills image and url from the route extras; both are read only later, in the posted
        // runnable and in the click handler.
        ARouter.getInstance().inject(this);
        ivAd = findViewById(R.id.iv_ad);
        findViewById(R.id.iv_close_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
            }
        });
        ivAd.post(new Runnable() {
            @Override
            public void run() {
                ivAd.getLayoutParams().width = UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(48) * 2;
                // Keeps a 280:373 aspect ratio; e.g. a 1080 px window with 48 dp as 144 px gives
                // width 792 and height 792*373/280 = 1055 after truncation.
                ivAd.getLayoutParams().height = (int) (ivAd.getLayoutParams().width * 373f / 280f);
                GlideLoadUtil.loadChatPathRoundedCornersNoAnimForId(ivAd, R.drawable.ic_window_activity_default_bg_n, UIUtils.dip2px(8));
                GlideLoadUtil.loadChatPathRoundedCornersNoAnim(ivAd, image, UIUtils.dip2px(8));
            }
        });
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    BaseWebActivity.toTargetWeb(url);
                }
            }
        });
    }
}
