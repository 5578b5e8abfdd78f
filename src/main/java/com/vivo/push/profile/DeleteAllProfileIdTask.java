/*
 * Carries a delete-all request onto ProfileIdClient's worker thread; run logs it and calls
 * ProfileIdClient.request with the delete-all code.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;
import com.vivo.push.util.LogUtil;

final class DeleteAllProfileIdTask implements Runnable {
    final ProfileIdClient owner;
    final IPushRequestCallback callback;

    DeleteAllProfileIdTask(ProfileIdClient owner, IPushRequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogUtil.i("delete all profileIds");
        // No single id applies, so an empty string fills the id argument.
        ProfileIdClient.request(owner, "", callback, PushService.CODE_DELETE_ALL);
    }
}
