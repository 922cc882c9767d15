/*
 * Shows the user agreement, read line by line from the bundled "agreement" asset into a text view,
 * under a toolbar whose navigation button closes the screen. Taps on the title are counted in
 * clickTitle. Past ten taps, for a logged-in user whose code passes the list check, the
 * "is_developer" and "test_services" entries in WLLibrary.mAcache flip together between "1" and
 * "0", and the count starts over.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.config.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@Route(path = "/my/UserAgreementActivity")
public class UserAgreementActivity extends BaseActivity {

    @Override
    public String getActivityTitle() {
        return "用户协议";
    }

    Toolbar toolbar;
    /**
     * Counts title taps for this screen only; it returns to 0 only after a toggle, so taps from a
     * user whose code fails the check keep adding up.
     */
    int clickTitle = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_v2);

        toolbar = findViewById(R.id.toolbar);
        TextView mContent = findViewById(R.id.user_agreement);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Each line read is appended with a newline so the text keeps the asset's line breaks,
            // and the loop ends when readLine returns null at end of stream.
            BufferedReader mReader = new BufferedReader(new InputStreamReader(getAssets().open("agreement")));
            String mNextLine = "";
            String mString = "";
            while (true) {
                mNextLine = mReader.readLine();
                if (mNextLine != null) {
                    mString = mString + mNextLine + "\n";
                } else {
                    break;
                }
            }
            mReader.close();
            mContent.setText(mString);
        } catch (Exception e) {
        }
        // Tapping the title more than ten times toggles developer mode for listed user codes
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTitle += 1;

                // The count first passes on the eleventh tap (11 > 10). The user code is then
                // looked up as a substring of the comma-separated string.
                if (clickTitle > 10 && ",11999,10005,26083,10001,10002,10003,10010,10005,10303,10049,12000,24870,24979,27307,27862,64317,11919,69722,23600,30007".contains(Config.getLoginInfo().getUserVo().getCode())) {
                    String isOpen = WLLibrary.mAcache.getAsString("is_developer");

                    // A missing or empty entry counts as off, so the first qualifying toggle turns
                    // developer mode on.
                    if ("0".equals(isOpen) || TextUtils.isEmpty(isOpen)) {
                        Toast.makeText(UserAgreementActivity.this, "已经打开开发者", Toast.LENGTH_SHORT).show();
                        WLLibrary.mAcache.put("is_developer", "1");
                        WLLibrary.mAcache.put("test_services", "1");
                    } else {
                        Toast.makeText(UserAgreementActivity.this, "已经关闭开发者", Toast.LENGTH_SHORT).show();
                        WLLibrary.mAcache.put("is_developer", "0");
                        WLLibrary.mAcache.remove("test_services");
                        WLLibrary.mAcache.put("test_services", "0");
                    }
                    clickTitle = 0;
                }

            }
        });
    }
}
