package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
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
        // No profile id is taken here; code 3 goes with a fixed id string.
        d.access$12900(this.b, "", this.a, 3);
    }
}
