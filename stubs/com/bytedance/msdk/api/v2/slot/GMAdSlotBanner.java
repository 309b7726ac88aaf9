package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK's banner request: its size in dp. */
public class GMAdSlotBanner {
    public final int width;
    public final int height;

    GMAdSlotBanner(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        int width;
        int height;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
