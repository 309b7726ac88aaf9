package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ads.PlaceholderAds;

/**
 * Stand-in for the GroMore mediation SDK: no network of its own. Its config, which the real SDK fetches from the
 * mediation console, is the list of custom networks below (their adapters are the app's); each unit's waterfall tries
 * them in the order of their price for that unit.
 */
public final class GMMediationAdSdk {
    /** The custom networks of the console: name, adapter class prefix, bidding type. */
    private static final Network[] NETWORKS = {
            new Network("gdt", "com.meta.android.jerry.wrapper.elnoto.gdtadapter.Tencent",
                    GMCustomBaseAdapter.BIDDING_TYPE_CLIENT),
            new Network("ks", "com.meta.android.jerry.wrapper.elnoto.ksadapter.Ks",
                    GMCustomBaseAdapter.BIDDING_TYPE_WATERFALL),
    };

    private static volatile GMAdConfig config;
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        if (context == null || adConfig == null || !PlaceholderAds.validSlot(adConfig.appId)) {
            return;
        }
        config = adConfig;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PlaceholderAds.post(() -> {
            for (Network network : NETWORKS) {
                GMCustomAdapterConfiguration init = network.newInstance("Config", GMCustomAdapterConfiguration.class);
                if (init != null) {
                    init.initializeADN(app, new GMCustomInitConfig(adConfig.appId), new HashMap<>());
                }
            }
            configLoaded = true;
            for (GMSettingConfigCallback callback : CALLBACKS) {
                callback.configLoad();
            }
            CALLBACKS.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }

    /** The networks to try for a unit, the best paid first. */
    public static List<Network> waterfall(String unitId) {
        List<Network> list = new ArrayList<>();
        Collections.addAll(list, NETWORKS);
        list.sort((a, b) -> Integer.compare(b.price(unitId), a.price(unitId)));
        return list;
    }

    public static final class Network {
        public final String name;
        final String adapterPrefix;
        public final int biddingType;

        Network(String name, String adapterPrefix, int biddingType) {
            this.name = name;
            this.adapterPrefix = adapterPrefix;
            this.biddingType = biddingType;
        }

        int price(String unitId) {
            return PlaceholderAds.ecpm(name + ":" + unitId);
        }

        /** The network's adapter of an ad type ("Splash", "Interstitial", "Reward", "FullVideo", "Banner"), or null. */
        public GMCustomBaseAdapter newAdapter(String type) {
            return newInstance(type, GMCustomBaseAdapter.class);
        }

        <T> T newInstance(String type, Class<T> base) {
            try {
                Class<?> c = Class.forName(adapterPrefix + type + "Adapter");
                return base.isAssignableFrom(c) ? base.cast(c.getDeclaredConstructor().newInstance()) : null;
            } catch (ReflectiveOperationException | LinkageError e) {
                return null;
            }
        }
    }
}
