package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a GDT splash's ad data that its distribution report carries, and their names in the report.
 */
public final class SplashFieldMapper {
    public static final String[] FIELD_NAMES = {"adId", "cid", "title", "desc", "packageName", "appName"};

    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        KEYS.put("adId", "tx_ad_id");
        KEYS.put("cid", "tx_creative_id");
        KEYS.put("title", "tx_title");
        KEYS.put("desc", "tx_desc");
        KEYS.put("packageName", "tx_pkg");
        KEYS.put("appName", "tx_app_name");
    }

    private SplashFieldMapper() {
    }

    /** The report name of a field, or "" when it keeps its own name. */
    public static String mapKey(String fieldName) {
        String key = KEYS.get(fieldName);
        return key == null ? "" : key;
    }
}
