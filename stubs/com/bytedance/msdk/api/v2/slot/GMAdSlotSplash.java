package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK's splash request. */
public class GMAdSlotSplash {
    public final int timeOut;

    GMAdSlotSplash(Builder builder) {
        timeOut = builder.timeOut;
    }

    public static class Builder {
        int timeOut = 3000;

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOutMs) {
            timeOut = timeOutMs;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setForceLoadBottom(boolean force) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
