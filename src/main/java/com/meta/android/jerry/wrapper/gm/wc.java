package com.meta.android.jerry.wrapper.gm;

import app.ads.elnoto.ElnoToWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

/**
 * Registered under "ElnoTo". Each create call returns a new wrapper.
 */
@Auto.Registrant("ElnoTo")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new ElnoToWrapper();
    }
}
