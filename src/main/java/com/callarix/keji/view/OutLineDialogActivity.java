/*
 * Shows a ban notice as an activity that touches outside cannot close, with an appeal button that
 * opens the chat room route. The button passes the logged-in user's code and avatar. While the
 * activity is alive, the static WLLibrary.out_line_dialog_is_show flag is true; onCreate sets it
 * and onDestroy clears it. On creation it also tries to initialise and connect the RongIM client
 * with the stored login token.
 */
package com.callarix.keji.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.BanInfoModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.wllibrary.R;

@Route(path = "/libView/OutLineDialogActivity")
public class OutLineDialogActivity extends Activity {

    TextView tvMsg;
    WLButton btnComplain;

    private BanInfoModel mBanInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first in onCreate, so code checking the flag sees it as soon as creation starts.
        WLLibrary.out_line_dialog_is_show = true;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_out_line);

        // Any exception from init or connect, for example from null login info, is swallowed so
        // the notice still appears.
        try {
            RongIMUtil.init(WLLibrary.mContext);
            RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        } catch (Exception e) {

        }

        tvMsg = findViewById(R.id.tv_msg);
        btnComplain = findViewById(R.id.btn_complain);
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one friend chat (is_friend true, is_group false) under a fixed
                // display name; this notice stays open underneath.
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code", Config.getLoginInfo().getUserVo().getCode())
                        .withString("user_name", "问聊官方")
                        .withString("head_img", Config.getLoginInfo().getUserVo().getHeadImage())
                        .withBoolean("is_friend", true)
                        .withBoolean("is_group", false)
                        .navigation();
            }
        });
        getData();
    }

    private void getData() {
            // Fills the button label and message with fixed strings.
            btnComplain.setText("申诉");
            tvMsg.setText("你的账号发现违规操作已封禁，请前往申诉");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared here so the flag reads false once this notice is gone.
        WLLibrary.out_line_dialog_is_show = false;
    }
}
