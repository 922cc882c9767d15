package com.callarix.keji.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.ACache;
import com.lzy.okgo.OkGo;
import com.github.moduth.blockcanary.BlockCanaryContext;

import java.lang.reflect.Method;

/**
 * The app's Application: WLLibrary's process-wide state, ARouter with the route tables, and the
 * older static names (mContext, mAcache, edInfo) that earlier screens read.
 */
public class WLApp extends Application {
    /**
     * The route tables of the app's modules, registered by class name as ARouter's build plugin
     * does (the JVM has no dex files for ARouter to scan). A module whose tables are not built is
     * skipped.
     */
    static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$account",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$chat",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$city",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$gene",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$my",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$other",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$question",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$story",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$wllibrary",
    };

    public static Context mContext;
    public static ACache mAcache;
    public static SharedPreferences.Editor edInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        WLLibrary.init(this);
        WLDataBaseDao.newInstance();
        mAcache = WLLibrary.mAcache;
        edInfo = getSharedPreferences("user_info", MODE_PRIVATE).edit();
        registerRouteTables();
        ARouter.init(this);
        OkGo.getInstance().init(this);
    }

    static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_TABLES) {
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register the route tables", e);
        }
    }

    /**
     * Never called on a device; Robolectric calls it after each test. ARouter keeps its tables in
     * statics, so the next Application starts it again.
     */
    @Override
    public void onTerminate() {
        ARouter.getInstance().destroy();
        super.onTerminate();
    }

    /** Settings of the main-thread block monitor. */
    public static class AppBlockCanaryContext extends BlockCanaryContext {
    }
}
