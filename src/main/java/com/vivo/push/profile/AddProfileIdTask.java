/*
 * Carries one add request onto ProfileIdClient's single worker thread; run logs it and passes the
 * id with the add code to ProfileIdClient.request, which answers the callback.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;
import com.vivo.push.util.LogUtil;

final class AddProfileIdTask implements Runnable {
    final ProfileIdClient owner;
    final String profileId;
    final IPushRequestCallback callback;

    AddProfileIdTask(ProfileIdClient owner, String profileId, IPushRequestCallback callback) {
        this.owner = owner;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogUtil.i("add profileId");
        ProfileIdClient.request(owner, profileId, callback, PushService.CODE_ADD);
    }
}
