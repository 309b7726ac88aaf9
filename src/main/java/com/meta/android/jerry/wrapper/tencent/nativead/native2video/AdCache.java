package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.HashMap;
import java.util.Map;

/**
 * AD信息全局缓存
 */
public final class AdCache {

    /**
     * Ads are keyed by string, and a put with an existing key replaces the earlier ad.
     */
    public final Map<String, BaseAd> ads;

    private AdCache() {
        ads = new HashMap<>();
    }

    /**
     * The holder class creates the single shared instance the first time instance is read.
     */
    public static class InstanceHolder {
        public static final AdCache instance = new AdCache();
    }

}
