/*
 * Shows the registration-success screen. onCreate calls ARouter inject before setupListener, so
 * mCode already holds the "code" extra when it is displayed. With no code, the code label and its
 * message are hidden. The next button runs CheckUserInfo.checkComplete, and pressing back finishes
 * this screen and starts SelectGeneticActivity as the root of a fresh task.
 */
package com.callarix.keji.account.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.ActivityRegistSuccessBinding;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.StatusBarUtil;

@Route(path = "/account/RegistSuccessActivity")
public class RegistSuccessActivity extends BaseActivity {

    ActivityRegistSuccessBinding mDataBind;

    @Autowired(name = "code")
    String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.base_red);
        setContentView(R.layout.activity_regist_success);
        ARouter.getInstance().inject(this);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, R.color.base_red);
        setupListener();
    }

    private void setupListener() {
        if (mCode != null) {
            mDataBind.tvCode.setText(mCode);
            // The code is placed into a fixed quoted sentence; for a code of "1024", %s becomes
            // 1024.
            mDataBind.tvCodeMsg.setText(String.format("“您是问聊第%s位用户”", mCode));
        } else {
            // INVISIBLE rather than GONE keeps the layout's spacing when there is no code.
            mDataBind.tvCode.setVisibility(View.INVISIBLE);
            mDataBind.tvCodeMsg.setVisibility(View.INVISIBLE);
        }
        mDataBind.viewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckUserInfo.checkComplete();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NEW_TASK with CLEAR_TASK removes every activity in the existing task, so back from
        // SelectGeneticActivity does not return to the registration screens.
        ARouter.getInstance().build("/account/SelectGeneticActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    @Override
    public String getActivityTitle() {
        return "注册成功";
    }
}
