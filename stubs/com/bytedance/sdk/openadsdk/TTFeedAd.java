package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle ad SDK's feed ad: a placeholder native ad for a list. */
public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, String codeId, int index) {
        super(context, codeId, index);
    }
}
