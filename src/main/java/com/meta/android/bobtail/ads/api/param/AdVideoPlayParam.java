package com.meta.android.bobtail.ads.api.param;

import java.util.HashMap;
import java.util.Map;

/**
 * How a video ad is shown: the game it is shown in and the host's extra data for its reports.
 */
public class AdVideoPlayParam {
    private final String gamePackageName;
    private final Map<String, Object> extraInfo;

    private AdVideoPlayParam(Builder builder) {
        gamePackageName = builder.gamePackageName;
        extraInfo = builder.extraInfo;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public static class Builder {
        private String gamePackageName;
        private Map<String, Object> extraInfo = new HashMap<>();

        public Builder setGamePackageName(String gamePackageName) {
            this.gamePackageName = gamePackageName;
            return this;
        }

        public Builder setExtraInfo(Map<String, Object> extraInfo) {
            this.extraInfo = extraInfo == null ? new HashMap<>() : new HashMap<>(extraInfo);
            return this;
        }

        public AdVideoPlayParam build() {
            return new AdVideoPlayParam(this);
        }
    }
}
