package com.meta.android.bobtail.ads.api.param;

import org.json.JSONObject;

/**
 * One request to the in-house ad server: the unit, the user, the banner size wanted and the host's own data.
 */
public class AdRequestParam {
    private final String unitId;
    private final String uid;
    private final JSONObject ttInfo;
    private final String createId;
    private final int expressWidth;
    private final int expressHeight;

    private AdRequestParam(Builder builder) {
        unitId = builder.unitId;
        uid = builder.uid;
        ttInfo = builder.ttInfo;
        createId = builder.createId;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUid() {
        return uid;
    }

    public JSONObject getTTInfo() {
        return ttInfo;
    }

    /** A creative to preview instead of the unit's fill, or null. */
    public String getCreateId() {
        return createId;
    }

    public int getExpressWith() {
        return expressWidth;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public static class Builder {
        private String unitId;
        private String uid;
        private JSONObject ttInfo;
        private String createId;
        private int expressWidth;
        private int expressHeight;

        public Builder setUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTTInfo(JSONObject ttInfo) {
            this.ttInfo = ttInfo;
            return this;
        }

        public Builder setExpressViewAcceptedSize(int width, int height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
