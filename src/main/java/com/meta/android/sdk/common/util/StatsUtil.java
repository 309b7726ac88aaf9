package com.meta.android.sdk.common.util;

import java.util.Map;

/**
 * Sends a stats event through the sender that the wrapper gives it.
 */
public class StatsUtil {
    private final Impl impl;

    public StatsUtil(Impl impl) {
        this.impl = impl;
    }

    public void send(Map<String, Object> params) {
        if (impl != null && params != null) {
            impl.onEvent(params);
        }
    }

    public interface Impl {
        void onEvent(Map<String, Object> params);
    }
}
