/*
 * Supplies, under the Registrant name "Mobvista", a creator method that builds a new
 * MobvistaWrapper on every call.
 */
package com.meta.android.jerry.wrapper.mob;

import ads.mobvista.MobvistaWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

@Auto.Registrant("Mobvista")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new MobvistaWrapper();
    }
}
