package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import app.interactor.H5PageConfigManager;

import base.support.util.ext.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class H5PageConfigProvider extends Lambda implements Function0<H5PageConfigManager> {
    public final ComponentCallbacks callbacks;

    public H5PageConfigProvider(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final H5PageConfigManager invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return (H5PageConfigManager) CoroutineUtils.getScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, null);
    }
}
