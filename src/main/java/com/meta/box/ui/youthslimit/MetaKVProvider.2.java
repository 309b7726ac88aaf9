package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import app.account.storage.AppKvStore;

import base.support.util.ext.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MetaKVProvider extends Lambda implements Function0<AppKvStore> {
    public final ComponentCallbacks callbacks;

    public MetaKVProvider(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final AppKvStore invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return (AppKvStore) CoroutineUtils.getScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
