/*
 * Carries a fixed description of one ad placement: provider, unit id, ad type, video type, stack
 * position, size, refresh interval and bidding flag. Values are gathered in the mutable Builder
 * and copied field by field into final fields when build is called. Later changes to a Builder
 * therefore do not affect an AdInfo already built from it.
 */
package com.meta.android.jerry.protocol.ad;

import android.content.Context;

/**
 * 广告位信息
 */
public class AdInfo {

    public final String provider;
    public final String unitId;
    /**
     * 广告类型：开屏、插屏、卡片、banner
     */
    public final int type;

    /**
     * 广告栈位置
     */
    public final int adLibType;

    /**
     * 视频广告的具体类型：激励视频、全屏视频、视频闪屏
     */
    public final int videoType;

    public final int width;

    public final int height;

    public final int refreshInterval;

    public final boolean isBidding;

    /**
     * Private, so instances come only from Builder.build. Fields left unset in the Builder arrive
     * as null, 0 or false.
     */
    private AdInfo(Builder builder) {
        this.provider = builder.provider;
        this.unitId = builder.unitId;
        this.type = builder.type;
        this.adLibType = builder.adLibType;
        this.videoType = builder.videoType;
        this.width = builder.width;
        this.height = builder.height;
        this.refreshInterval = builder.refreshInterval;
        this.isBidding = builder.isBidding;
    }

    public int getAdLibType() {
        return this.adLibType;
    }

    public int getHeight() {
        return height;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Returns the stored value only when it lies from 30 to 120 inclusive, and 60 otherwise. An
     * unset 0 gives 60, 20 gives 60, 90 gives 90 and 121 gives 60. The raw field keeps the
     * unclamped value.
     */
    public int getRefreshInterval() {
        if (refreshInterval < 30 || refreshInterval > 120) {
            return 60;
        } else {
            return refreshInterval;
        }
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBidding() {
        return isBidding;
    }

    @Override
    public String toString() {
        return "AdInfo{" +
                "provider='" + provider + '\'' +
                ", unitId='" + unitId + '\'' +
                ", type=" + type +
                ", adLibType=" + adLibType +
                ", videoType=" + videoType +
                ", width=" + width +
                ", height=" + height +
                ", refreshInterval=" + refreshInterval +
                '}';
    }

    /**
     * Setters return the Builder so calls can be chained, e.g. new
     * Builder().setProvider(p).setUnitId(id).build(). The public fields can also be assigned
     * directly.
     */
    public static class Builder {
        public String provider;

        public String unitId;

        /**
         * 广告类型：开屏、插屏、视频广告、卡片广告、banner广告
         */
        public int type;

        /**
         * 广告栈位置
         */
        public int adLibType;

        /**
         * 视频广告的具体类型：激励视频、全屏视频、视频闪屏
         */
        public int videoType;

        /**
         * The context is held on the Builder only; the AdInfo constructor does not copy it.
         */
        public Context context;

        public int width;
        public int height;

        public int refreshInterval;

        public boolean isBidding;

        public Builder() {
        }

        /**
         * Each call makes a new AdInfo from the current field values, so one Builder can produce
         * several instances.
         */
        public AdInfo build(){
           return new AdInfo(this);
        }

        public int getAdLibType() {
            return adLibType;
        }

        public String getProvider() {
            return provider;
        }

        public int getType() {
            return type;
        }

        public String getUnitId() {
            return unitId;
        }

        public Builder setAdLibType(int adLibType) {
            this.adLibType = adLibType;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            isBidding = bidding;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder setVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

    }


}
