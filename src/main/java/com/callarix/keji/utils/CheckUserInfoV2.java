/*
 * Routes the logged-in user through checks in a fixed order: username, genetic flag, telephone,
 * ban status. Only a user who passes all four reaches HomeActivity. Each branch opens one ARouter
 * route. keepTask decides whether HomeActivity replaces the current task.
 */
package com.callarix.keji.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.utils.config.Config;

public class CheckUserInfoV2 {

    public static void checkComplete(boolean keepTask){
        try{
            // A missing username and an unset genetic flag both lead to the same registration
            // route, opened on top of the current stack.
            if(TextUtils.isEmpty(Config.getLoginInfo().getUserVo().getUsername())){
                ARouter.getInstance()
                        .build("/account/RegisterV3Activity")
                        .navigation();
            }else{
                if(!Config.getLoginInfo().getUserVo().isGenetic()){
                    ARouter.getInstance()
                            .build("/account/RegisterV3Activity")
                            .navigation();
                }else{
                    if(TextUtils.isEmpty(Config.getLoginInfo().getUserVo().getTelephone())){
                        // bind_type 1 is passed to the phone-binding screen when no telephone is
                        // set.
                        ARouter.getInstance()
                                .build("/account/WechatRegisteredActivity")
                                .withInt("bind_type",1)
                                .navigation();
                    }else{
                        // Banned users are sent to FristActivity on a cleared task, the same
                        // target as the exception path.
                        if(Config.getLoginInfo().getUserVo().isBanStatus()) {
                            ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation();
                        }else{

                            // With keepTask, HomeActivity is pushed onto the existing stack;
                            // otherwise the task is cleared so back cannot return to earlier
                            // screens.
                            if (keepTask) {
                                ARouter.getInstance()
                                        .build("/main/HomeActivity")
                                        .navigation();
                            } else {
                                ARouter.getInstance()
                                        .build("/main/HomeActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
    }

    /**
     * The no-argument form clears the task.
     */
    public static void checkComplete(){
        checkComplete(false);
    }
}
