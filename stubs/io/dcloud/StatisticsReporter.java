// Stand-in for the app runtime's statistics service, which is not served by any registry: it logs
// the event and sends nothing.
package io.dcloud;

import android.content.Context;
import android.util.Log;

public class StatisticsReporter {
    public static void report(Context context, String appId, String event, String data) {
        Log.d("StatisticsReporter", "report " + event);
    }
}
