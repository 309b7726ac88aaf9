package com.zalvovan.ant.ui.main;

import androidx.lifecycle.ViewModelStoreOwner;

import app.variant.core.ui.main.AntMainViewModel;

import s1.u.c.a;
import s1.u.d.k;
import s1.u.d.x;

/**
 * Provider of AntMainViewModel, resolved against the given ViewModelStoreOwner. The qualifier and
 * parameters are not used.
 */
public final class MainViewModelLazy extends k implements a {
    public final ViewModelStoreOwner $owner;

    @Override
    public Object invoke() {
        return b.q.a.n.a.b0(this.$owner, null, x.a(AntMainViewModel.class), null);
    }

    public MainViewModelLazy(ViewModelStoreOwner viewModelStoreOwner, y1.b.c.l.a qualifier, a parameters) {
        super(0);
        this.$owner = viewModelStoreOwner;
    }
}
