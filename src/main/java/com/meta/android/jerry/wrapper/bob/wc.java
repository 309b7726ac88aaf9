package com.meta.android.jerry.wrapper.bob;

import app.ads.video.SolvarioWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

/**
 * Registered under "solvario". Each create call returns a new wrapper.
 */
@Auto.Registrant("solvario")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new SolvarioWrapper();
    }
}
