/*
 * Shows the top-up agreement text under the title from getActivityTitle, and is reached through
 * its ARouter path.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;

@Route(path = "/my/ChongZhiAgreementActivity")
public class ChongZhiAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_agreement);

        TextView tv = findViewById(R.id.tv_text);
        // Without a movement method, a plain TextView does not scroll text that is taller than the
        // view.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public String getActivityTitle() {
        return "充值协议";
    }
}
