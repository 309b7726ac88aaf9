/*
 * Lazy initializer that fetches the OauthManager from the Koin scope of the given Android
 * component. The qualifier and parameters arguments are accepted but not stored, so the lookup
 * always passes null for both.
 */
package com.meta.box.wxapi;

import android.content.ComponentCallbacks;

import app.login.OauthManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class OauthManagerProvider extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    public OauthManagerProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(OauthManager.class), null, null);
    }
}
