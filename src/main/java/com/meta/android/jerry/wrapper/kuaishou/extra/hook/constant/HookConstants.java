package com.meta.android.jerry.wrapper.kuaishou.extra.hook.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fields of a loaded Kuaishou reward video that its distribution report reads, by the part of the ad data that
 * holds them.
 */
public final class HookConstants {
    /** The parts of the ad info that are read by name. */
    public static final List<String> AD_INFO_FIELDS = Collections.unmodifiableList(
            Arrays.asList("adBaseInfo", "advertiserInfo", "adConversionInfo", "adMaterialInfo"));
    /** The parts of the ad data that are read by name. */
    public static final List<String> AD_DATA_FIELDS = Collections.singletonList("mAdScene");

    private HookConstants() {
    }

    private static List<String> of(String... names) {
        return Collections.unmodifiableList(Arrays.asList(names));
    }

    public static final class AdInfoKeys {
        public static final List<String> KEYS = of("adStyle", "adSource");
    }

    public static final class AdBaseInfoKeys {
        public static final List<String> KEYS = of("creativeId", "adDescription", "appName", "appPackageName");
    }

    public static final class AdvertiserInfoKeys {
        public static final List<String> KEYS = of("userId", "userName", "corporationName");
    }

    public static final class AdConversionInfoKeys {
        public static final List<String> KEYS = of("appDownloadUrl", "h5Url", "deeplinkUrl");
    }

    public static final class AdMaterialInfoKeys {
        public static final List<String> KEYS = of("materialType");
    }

    public static final class MaterialFeatureKeys {
        public static final List<String> KEYS = of("materialUrl", "videoDuration", "coverUrl");
    }

    public static final class AdDataKeys {
        public static final List<String> KEYS = of("llsid", "posId");
    }

    public static final class AdSceneKeys {
        public static final List<String> KEYS = of("posId", "adNum", "adStyle");
    }
}
