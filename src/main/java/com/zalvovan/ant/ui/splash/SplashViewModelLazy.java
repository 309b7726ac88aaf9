package com.zalvovan.ant.ui.splash;

import android.content.ComponentCallbacks;

import app.variant.core.data.splash.SplashRepository;

import s1.u.c.a;
import s1.u.d.k;
import s1.u.d.x;

/**
 * Provider of SplashRepository for AntSplashFragment. The qualifier and parameters are ignored, so
 * the unqualified type is always resolved.
 */
public final class SplashViewModelLazy extends k implements a {
    public final ComponentCallbacks $this_sharedViewModel;

    @Override
    public final Object invoke() {
        return b.q.a.n.a.U(this.$this_sharedViewModel).a(x.a(SplashRepository.class), null, null);
    }

    public SplashViewModelLazy(ComponentCallbacks componentCallbacks, y1.b.c.l.a qualifier, a parameters) {
        super(0);
        this.$this_sharedViewModel = componentCallbacks;
    }
}
