/*
 * Runs an AppActivity's startup in a fixed order: it sets up device paths and image loaders, sends
 * a report, handles the launch intent, shows the splash and then calls runInit.
 */
package io.dcloud;

import android.os.Bundle;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.splash.SplashManager;

class InitTask implements Runnable {
    final AppActivity activity;
    /**
     * Both fields are set once by the constructor and are final.
     */
    final Bundle savedInstanceState;

    InitTask(AppActivity activity, Bundle savedInstanceState){
        this.activity=activity;
        this.savedInstanceState=savedInstanceState;
    }

    @Override
    public void run() {
        DeviceInfo.initPath(activity);
        ImageLoaderUtil.initImageLoader(activity);

        ImageLoaderUtil.initImageLoaderL(activity);

        // 统计报告
        StatisticsReporter.report(activity, null, "ba_pull", null);


        // Handled before logTag is built, since the tag reads activity.appId.
        activity.handleIntent(activity.getIntent());
        activity.logTag = "Main_Path_" + activity.appId;
        SplashManager.showSplash("Main_App");
        Logger.d(activity.logTag, "onCreate appid=" + activity.appId);

        // Last step; the Callback is built around this task.
        activity.runInit(new Callback(this));
    }



}
