/*
 * Writes info-level messages to the Android log under the tag "PushClient".
 */
package com.vivo.push.util;

import android.util.Log;

public final class LogUtil {
    public static void i(String msg) {
        Log.i("PushClient", msg);
    }
}
