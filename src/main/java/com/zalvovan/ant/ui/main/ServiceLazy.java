package com.zalvovan.ant.ui.main;

import android.content.ComponentCallbacks;

import app.shared.core.data.repository.AppService;

import s1.u.c.a;
import s1.u.d.k;
import s1.u.d.x;

/**
 * Provider of AppService for AntMainFragment. The qualifier and parameters are ignored, so the
 * unqualified type is always resolved.
 */
public final class ServiceLazy extends k implements a {
    public final ComponentCallbacks $this_sharedViewModel;

    @Override
    public final Object invoke() {
        return b.q.a.n.a.U(this.$this_sharedViewModel).a(x.a(AppService.class), null, null);
    }

    public ServiceLazy(ComponentCallbacks componentCallbacks, y1.b.c.l.a qualifier, a parameters) {
        super(0);
        this.$this_sharedViewModel = componentCallbacks;
    }
}
