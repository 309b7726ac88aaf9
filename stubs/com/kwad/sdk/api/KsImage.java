package com.kwad.sdk.api;

import standin.ads.PlaceholderAds;

/** Stand-in for the Kuaishou ad SDK's image of a native ad: the placeholder picture. */
public class KsImage {
    public String getImageUrl() {
        return PlaceholderAds.IMAGE_URL;
    }

    public boolean isValid() {
        return true;
    }
}
