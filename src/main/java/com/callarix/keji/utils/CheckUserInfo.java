/*
 * Sends the logged-in user to the next screen based on how complete the profile in
 * Config.getLoginInfo() is. Each branch opens one ARouter route.
 */
package com.callarix.keji.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.utils.config.Config;

public class CheckUserInfo {

    public static void checkComplete(){
        try{
            // A username and a head image are both required; without them the user goes to the
            // supplement screen with the task cleared.
            if(!TextUtils.isEmpty(Config.getLoginInfo().getUserVo().getUsername())&&!TextUtils.isEmpty(Config.getLoginInfo().getUserVo().getHeadImage())){
                // Users whose genetic flag is unset go to the recommendation screen, flagged with
                // is_regiest set to true.
                if(!Config.getLoginInfo().getUserVo().isGenetic()){
                    ARouter.getInstance()
                            .build("/gene/GeneRecommendV2Activity")
                            .withBoolean("is_regiest",true)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                }else{
                    if(TextUtils.isEmpty(Config.getLoginInfo().getUserVo().getTelephone())){
                        // Opened without task flags, so the phone-binding screen stacks on top of
                        // the current one.
                        ARouter.getInstance()
                                .build("/account/RegistV2Activity")
                                .withInt("type",4)
                                .navigation();
                    }else{
                        System.out.println("enter HomeActivity");
                        ARouter.getInstance()
                                .build("/main/HomeActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();

                    }
                }
            }else{
                ARouter.getInstance()
                        .build("/account/SupplementActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }
        }catch (Exception e){
            // Any exception, including missing login info or user object, restarts at
            // FristActivity on a cleared task.
            ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
    }
}
