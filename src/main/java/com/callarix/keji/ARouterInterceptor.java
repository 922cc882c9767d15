/*
 * Intercepts every ARouter navigation at priority 7 and either passes the Postcard on or
 * interrupts it. The offline-dialog route is blocked while WLLibrary.out_line_dialog_is_show is
 * true. All other routes, the story detail route included, share one throttle: a navigation within
 * 500 ms of the last accepted one is dropped.
 */
package com.callarix.keji;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(priority = 7)
public class ARouterInterceptor implements IInterceptor {
    /**
     * Epoch milliseconds of the last navigation the throttle let through; it starts at 0, so the
     * first navigation always passes.
     */
    private  static long time;
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        System.out.println(postcard.getPath());
        if(postcard.getPath().equals("/libView/OutLineDialogActivity")){
            if(WLLibrary.out_line_dialog_is_show){
                callback.onInterrupt(null);
            }else{
                callback.onContinue(postcard);
            }
        }else if(postcard.getPath().equals("/story/StoryDetailActivity")){
            // Only accepted navigations move time. With time=1000, a call at 1300 gives 300 and is
            // interrupted with time unchanged, and a call at 1600 passes and sets time=1600.
            if((System.currentTimeMillis()-time)<500){
                callback.onInterrupt(null);
            }else{
                time=System.currentTimeMillis();
                callback.onContinue(postcard);
            }
        }else{
            if((System.currentTimeMillis()-time)<500){
                callback.onInterrupt(null);
            }else{
                time=System.currentTimeMillis();
                callback.onContinue(postcard);
            }
        }
    }
    @Override
    public void init(Context context) {
    }
}
