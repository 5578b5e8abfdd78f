/*
 * Logs the app id and whether saved state existed, under the activity's logTag; AppActivityTest
 * expects "app A1 started, saved state: false" on a fresh start.
 */
package io.dcloud;

import io.dcloud.common.adapter.util.Logger;

/**
 * Ends the start that InitTask began.
 */
class Callback implements Runnable {
    final InitTask initTask;

    Callback(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void run() {
        AppActivity activity = initTask.activity;
        Logger.d(activity.logTag, "app " + activity.appId + " started, saved state: "
                + (initTask.savedInstanceState != null));
    }
}
