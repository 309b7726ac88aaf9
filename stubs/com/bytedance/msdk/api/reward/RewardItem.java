package com.bytedance.msdk.api.reward;

import java.util.Map;

/** Stand-in for the GroMore mediation SDK's reward of a video. */
public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
