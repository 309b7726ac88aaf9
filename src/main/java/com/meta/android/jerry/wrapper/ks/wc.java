/*
 * Marks create() as the factory, registered under "kuaishou", that returns a new KuaiShouWrapper.
 */
package com.meta.android.jerry.wrapper.ks;

import kuaishou.wrapper.KuaiShouWrapper;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.jerry.protocol.Wrapper;

@Auto.Registrant("kuaishou")
public final class wc {
    @Auto.Creator
    public static Wrapper create() {
        return new KuaiShouWrapper();
    }
}
