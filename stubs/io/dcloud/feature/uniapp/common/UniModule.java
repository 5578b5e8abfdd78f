// Stand-in for the plug-in host's module base, which is not served by any registry: the host sets
// mUniSDKInstance, whose getContext() gives the Context that the module runs in.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public abstract class UniModule {
    public Instance mUniSDKInstance;

    public static class Instance {
        private final Context context;

        public Instance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
