package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push client's profile-id requests: each runs off the caller's thread, in the order asked,
 * and is answered through the caller's callback.
 */
public class d {
    private final ExecutorService a = Executors.newSingleThreadExecutor();
    private final String b;

    public d(Context context) {
        this.b = context.getPackageName();
    }

    public void addProfileId(String profileId, IPushRequestCallback callback) {
        a.execute(new e(this, profileId, callback));
    }

    public void deleteProfileId(String profileId, IPushRequestCallback callback) {
        a.execute(new f(this, profileId, callback));
    }

    public void deleteAllProfileId(IPushRequestCallback callback) {
        a.execute(new g(this, callback));
    }

    /**
     * Sends the profile-id request of this code to the phone's push service and hands its answer
     * to the callback.
     */
    static void access$12900(d owner, String profileId, IPushRequestCallback callback, int code) {
        int result = PushService.getInstance().request(owner.b, code, profileId);
        if (result == PushService.RESULT_SUCCESS) callback.onSuccess();
        else callback.onError(result);
    }
}
