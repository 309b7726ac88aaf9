package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's constants. */
public interface TTAdConstant {
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int IMAGE_MODE_VIDEO = 5;
}
