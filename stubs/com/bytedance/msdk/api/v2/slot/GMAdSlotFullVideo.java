package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK's full-screen video request. */
public class GMAdSlotFullVideo {
    public final String userId;
    public final int orientation;

    GMAdSlotFullVideo(Builder builder) {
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

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo(this);
        }
    }
}
