/*
 * Lazy initializer, used by WXEntryActivity, that fetches the IWXAPI from the Koin scope of the
 * given Android component. The qualifier and parameters arguments are not kept, so the lookup
 * always passes null for both.
 */
package com.meta.box.wxapi;

import android.content.ComponentCallbacks;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class WxApiProvider extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    public WxApiProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(IWXAPI.class), null, null);
    }
}
