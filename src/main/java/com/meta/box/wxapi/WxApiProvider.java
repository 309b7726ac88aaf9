package com.meta.box.wxapi;

import android.content.ComponentCallbacks;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WxApiProvider extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    public WxApiProvider(ComponentCallbacks componentCallbacks, d0.b.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return b.s.a.e.a.e0(this.componentCallbacks).b(y.v.d.y_2.a(IWXAPI.class), null, null);
    }
}
