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

    /** The same map under the name its callers use. */
    public final Map<String, BaseAd> adMap;

    private AdCache() {
        ads = new HashMap<>();
        adMap = ads;
    }

    /**
     * The holder class creates the single shared instance the first time instance is read.
     */
    public static class InstanceHolder {
        public static final AdCache instance = new AdCache();
    }


    /** The same instance under the names its callers use. */
    public static class Holder {
        public static final AdCache INSTANCE = InstanceHolder.instance;
        public static final AdCache INSTANSE = InstanceHolder.instance;
    }
}
