/*
 * Exposes an annotated static factory under its registrant key, returning a fresh wrapper object
 * on every create call.
 */
package com.meta.android.jerry.wrapper.tx;

import app.tencent.TencentWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

@Auto.Registrant("tencent")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new TencentWrapper();
    }
}
