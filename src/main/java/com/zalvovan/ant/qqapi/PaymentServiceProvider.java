/*
 * Zero-argument Kotlin function that fetches IOpenApi from the Koin scope of the component it was
 * built with. Each invoke does a new lookup with no qualifier or parameters. Any caching comes
 * from the synchronized Lazy that wraps it.
 */
package com.zalvovan.ant.qqapi;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Looks up IOpenApi by its Kotlin class with the stored callbacks; called lazily from
 * QQPayCallbackActivity.
 */
public final class PaymentServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        // The Kotlin class key picks the IOpenApi definition, and the two nulls mean no qualifier
        // and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(IOpenApi.class), null, null);
    }

    public PaymentServiceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier,
            Function0 parameters
    ) {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
    }
}
