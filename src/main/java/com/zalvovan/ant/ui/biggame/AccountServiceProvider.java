package com.zalvovan.ant.ui.biggame;

import android.content.ComponentCallbacks;

import com.meta.box.data.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up AccountInteractor by its Kotlin class with the stored callbacks; BigGamePlayDialog
 * calls it lazily through a synchronized Lazy.
 */
public final class AccountServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return b.q.a.n.a.U(componentCallbacks).a(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null,
                null
        );
    }

    /**
     * Only componentCallbacks is stored; the other two arguments are not used in the lookup.
     */
    public AccountServiceProvider(ComponentCallbacks componentCallbacks, y1.b.c.l.a qualifier,
            Function0 parameters
    ) {
        super(0);
        this.callbacks = componentCallbacks;
    }
}
