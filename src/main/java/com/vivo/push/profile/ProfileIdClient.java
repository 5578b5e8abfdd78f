package com.vivo.push.profile;

import android.content.Context;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push client's profile-id requests: each runs off the caller's thread, in the order asked,
 * and is answered through the caller's callback.
 */
public class ProfileIdClient {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String packageName;

    public ProfileIdClient(Context context) {
        this.packageName = context.getPackageName();
    }

    public void addProfileId(String profileId, IPushRequestCallback callback) {
        executor.execute(new AddProfileIdTask(this, profileId, callback));
    }

    public void deleteProfileId(String profileId, IPushRequestCallback callback) {
        executor.execute(new DeleteProfileIdTask(this, profileId, callback));
    }

    public void deleteAllProfileId(IPushRequestCallback callback) {
        executor.execute(new DeleteAllProfileIdTask(this, callback));
    }

    /**
     * Sends the profile-id request of this code to the phone's push service and hands its answer
     * to the callback.
     */
    static void request(ProfileIdClient owner, String profileId, IPushRequestCallback callback, int code) {
        int result = PushService.getInstance().request(owner.packageName, code, profileId);
        if (result == PushService.RESULT_SUCCESS) callback.onSuccess();
        else callback.onError(result);
    }
}
