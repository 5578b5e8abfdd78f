// Stand-in for the app runtime's image loader set-up, which is not served by any registry: this
// app shows no loaded images, so there is nothing to set up.
package io.dcloud.common.util;

import android.content.Context;

public class ImageLoaderUtil {
    public static void initImageLoader(Context context) {
    }

    public static void initImageLoaderL(Context context) {
    }
}
