// Stand-in for the app runtime's device info, which is not served by any registry: it keeps the
// app's base path only.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class DeviceInfo {
    public static String sBaseFsRootPath;

    public static void initPath(Context context) {
        sBaseFsRootPath = context.getFilesDir().getPath() + "/";
    }
}
