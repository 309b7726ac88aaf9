package com.zalvovan.ant.ui.guide;

import android.app.Application;
import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * A zero-argument function that fetches the Application by its Kotlin class, through the given
 * ComponentCallbacks. Qualifier and parameters are not kept.
 */
public final class GuideFragment$ApplicationProvider extends Lambda implements Function0<Application> {
    public final ComponentCallbacks callbacks;

    public GuideFragment$ApplicationProvider(ComponentCallbacks componentCallbacks, y1.b.c.l.a qualifier, Function0 parameters) {
        super(0);
        // The callbacks object is the only state. It is passed to the lookup on each invoke.
        this.callbacks = componentCallbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Application invoke() {
        return (Application) b.q.a.n.a.U(this.callbacks).a(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
