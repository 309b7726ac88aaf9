package com.meta.box.qqapi;

import android.content.ComponentCallbacks;

import y.v.c.a;
import y.v.d.k;
import y.v.d.y_2;

public final class QQPayHandlerProvider extends k implements a {
    public final ComponentCallbacks $this_inject;

    public QQPayHandlerProvider(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, a parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Resolves the handler by its class alone, passing no qualifier or parameters.
        return b.s.a.e.a.e0(this.$this_inject).b(y_2.a(b.r.c.a.a.a.class), null, null);
    }
}
