package com.meta.android.jerry.protocol.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a native ad in the app's own layout.
 */
public interface JerryAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, INativeAd ad);

    boolean supports(INativeAd ad);
}
