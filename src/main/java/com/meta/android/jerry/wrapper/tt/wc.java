/*
 * Registers a static factory under its registrant key; each create call returns a new wrapper
 * instance.
 */
package com.meta.android.jerry.wrapper.tt;

import app.toutiao.ToutiaoWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

@Auto.Registrant("toutiao")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new ToutiaoWrapper();
    }
}
