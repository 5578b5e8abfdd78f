// Stand-in for the app runtime's splash screen, which is not served by any registry: it logs
// the splash that it is asked to show.
package io.dcloud.feature.internal.splash;

import android.util.Log;

public class SplashManager {
    public static void showSplash(String name) {
        Log.d("SplashManager", "showSplash " + name);
    }
}
