/*
 * Supplies the IOpenApi instance for a lazy delegate. Each invoke looks up the Koin scope tied to
 * the given component and resolves IOpenApi with no qualifier and no parameters.
 */
package com.meta.box.qqapi;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class QQPayHandlerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    public QQPayHandlerProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(IOpenApi.class), null, null);
    }
}
