package com.meta.box.ui.logoff;

import android.content.ComponentCallbacks;

import app.interactor.AccountInteractor;

import y.v.c.a;
import y.v.d.k;
import y.v.d.y_2;

public final class AccountInteractorProvider extends k implements a {
    public final ComponentCallbacks this$0;

    /**
     * qualifier and parameters are not stored, so every invoke does the same unqualified
     * AccountInteractor lookup for this$0.
     */
    public AccountInteractorProvider(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, a parameters) {
        super(0);
        this.this$0 = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return b.s.a.e.a.e0(this.this$0).b(y_2.a(AccountInteractor.class), null, null);
    }
}
