package com.meta.android.jerry;

import app.ad.EvlaRexManagerImpl;

import com.meta.android.jerry.manager.IEvlaRexManager;

public final class EvlaRexApi {

    /**
     * Returns whatever EvlaRexManagerImpl.Holder.instance holds at call time. No instance is
     * created here.
     */
    public static IEvlaRexManager get() {
        return EvlaRexManagerImpl.Holder.instance;
    }
}
