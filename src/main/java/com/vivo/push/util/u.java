package com.vivo.push.util;

import android.util.Log;

public final class u {
    public static void b(String msg) {
        Log.i("PushClient", msg);
    }
}
