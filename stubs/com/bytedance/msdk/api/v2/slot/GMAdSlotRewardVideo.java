package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK's reward video request. */
public class GMAdSlotRewardVideo {
    public final String userId;
    public final int orientation;

    GMAdSlotRewardVideo(Builder builder) {
        userId = builder.userId;
        orientation = builder.orientation;
    }

    public static class Builder {
        String userId;
        int orientation;

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
