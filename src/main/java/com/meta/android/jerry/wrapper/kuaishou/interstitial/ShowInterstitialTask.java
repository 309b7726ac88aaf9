/*
 * Run through KsNativeToInterstitialAd's main-thread handler to show a native ad as an
 * interstitial. It stores the ad in the shared AdCache under its id. It then starts
 * KsNativeToInterstitialAdActivity with that same id in the adUniqueId extra.
 */
package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import android.content.Context;
import android.content.Intent;

import com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial.KsNativeToInterstitialAdActivity;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2video.AdCache;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Objects;

public final class ShowInterstitialTask implements Runnable {
    public final KsNativeToInterstitialAd nativeAd;
    public final Context context;

    @Override
    public final void run() {
        // Add to cache first
        final KsNativeToInterstitialAd ad = nativeAd;
        final Context ctx = context;
        Objects.requireNonNull(ad);
        final AdCache cache = AdCache.InstanceHolder.INSTANCE;
        final String id = ad.getId();

        // Inserts while holding the cache's lock. Showing the same ad again replaces the entry
        // under the same id.
        synchronized (cache) {
            cache.ads.put(id, ad);
        }

        final Intent inn = new Intent(ctx, KsNativeToInterstitialAdActivity.class);

        inn.putExtra("adUniqueId", ad.getId());
        ctx.startActivity(inn);

        // Marks the ad shown once startActivity returns, not when the activity appears.
        nativeAd.setShown(true);
        LoggerHelper.getInstance().d("KsNative2InterstitialAd", "show ad");
    }

    public ShowInterstitialTask(KsNativeToInterstitialAd nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }
}
