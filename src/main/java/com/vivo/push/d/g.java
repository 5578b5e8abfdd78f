package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;
import com.vivo.push.util.u;

final class g implements Runnable {
    final d b;
    final IPushRequestCallback a;

    g(d owner, IPushRequestCallback callback) {
        this.b = owner;
        this.a = callback;
    }

    @Override
    public final void run() {
        u.b("delete all profileIds");
        d.access$12900(this.b, "", this.a, PushService.CODE_DELETE_ALL);
    }
}
