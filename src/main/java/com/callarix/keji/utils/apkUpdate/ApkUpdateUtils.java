package com.callarix.keji.utils.apkUpdate;

import android.app.Activity;

import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.ConfigModel;
import com.callarix.keji.utils.AppUpdate;
import com.callarix.keji.utils.network.ServiceApi;

/**
 * Asks the server for the app's configuration and lets AppUpdate offer the newer version it
 * names.
 */
public class ApkUpdateUtils {

    public static void checkUpdate(final Activity activity) {
        ServiceApi.basePostRequest("system/config", new BaseParamModel(), ConfigModel.class)
                .subscribe(resource -> {
                    if (resource.status == Resource.Status.SUCCESS && resource.data.getConf() != null
                            && !activity.isFinishing()) {
                        new AppUpdate(activity).getVersionInfo(resource.data.getConf().getVersion());
                    }
                }, error -> {
                });
    }
}
