package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: its start runs InitTask.
 */
public class AppActivity extends Activity {
    String appId;
    String logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getPackageName();
        new InitTask(this, savedInstanceState).run();
    }

    /**
     * Takes the app id from the intent's "appid" extra; without one, appId stays as it is.
     */
    void handleIntent(Intent intent) {
        String id = intent.getStringExtra("appid");
        if (id != null) appId = id;
    }

    /**
     * Runs the callback on the main thread once init is done.
     */
    void runInit(Runnable callback) {
        runOnUiThread(callback);
    }
}
