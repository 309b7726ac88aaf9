package com.bytedance.sdk.openadsdk;

import standin.ads.PlaceholderAds;

/** Stand-in for the Pangle ad SDK's image of a native ad: the placeholder picture. */
public class TTImage {
    public String getImageUrl() {
        return PlaceholderAds.IMAGE_URL;
    }

    public boolean isValid() {
        return true;
    }
}
