/*
 * Opens a topic screen through ARouter. Style 2 goes to the hot-topic route and any other style to
 * the default route, both with topic_id set.
 */
package com.callarix.keji.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class OpenTopicView {


    public static void startTopicActivity(int style,String topic_id){
        if(2 == style){
            ARouter.getInstance().build("/question/HotTopicActivity").withString("topic_id",topic_id).navigation();
        }else{
            ARouter.getInstance().build("/question/DefultTopicActivity").withString("topic_id",topic_id).navigation();
        }
    }
}
