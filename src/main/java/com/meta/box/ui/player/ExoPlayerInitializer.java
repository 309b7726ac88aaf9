package com.meta.box.ui.player;

import android.content.ComponentCallbacks;

import b.j.a.a.c2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a c2 by class from the stored callbacks each time it runs. The qualifier and parameters
 * arguments are discarded.
 */
public final class ExoPlayerInitializer extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return b.s.a.e.a.e0(this.callbacks).b(Reflection.getOrCreateKotlinClass(c2.class), null, null);
    }

    public ExoPlayerInitializer(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    public final ComponentCallbacks callbacks;
}
