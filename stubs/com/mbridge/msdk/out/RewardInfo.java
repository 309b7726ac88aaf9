package com.mbridge.msdk.out;

/** Stand-in for the Mintegral (MBridge) SDK's reward of a closed video. */
public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
