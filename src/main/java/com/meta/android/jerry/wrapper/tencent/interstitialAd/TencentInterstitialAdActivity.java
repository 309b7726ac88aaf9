package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import android.app.Activity;
import android.os.Bundle;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.AdCache;

/**
 * Shows a GDT native ad as an interstitial: its dialog over a transparent page. The ad comes from AdCache under the
 * "adUniqueId" extra; the dialog's close button ends the page, and so does the end of the page it was shown over (as
 * the GDT interstitial is released with its page, InterstitialReleaseCallback).
 */
public class TencentInterstitialAdActivity extends Activity implements InterstitialAdRenderer.RenderListener {
    public TencentInterstitialAd2 ad;
    public TencentInterstitialDialog dialog;
    private ActivityLifecycleCallbacksAdapter release;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("adUniqueId");
        BaseAd cached = id == null ? null : AdCache.InstanceHolder.instance.ads.get(id);
        if (!(cached instanceof TencentInterstitialAd2)) {
            finish();
            return;
        }
        ad = (TencentInterstitialAd2) cached;
        if (ad.ad.adDataList == null || ad.ad.adDataList.isEmpty()) {
            if (ad.showListener != null) {
                ad.showListener.onShowError(10001, "ad not ready");
            }
            finish();
            return;
        }
        dialog = new TencentInterstitialDialog(this, ad, this);
        dialog.show();
        Activity shownOver = ActivityHolder.getInstance().getCurrentContext();
        if (shownOver != null && shownOver != this) {
            release = new ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onRelease() {
                    finish();
                }
            };
            release.setActivity(shownOver);
            getApplication().registerActivityLifecycleCallbacks(release);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (release != null) {
            getApplication().unregisterActivityLifecycleCallbacks(release);
            release = null;
        }
        if (ad != null) {
            AdCache.InstanceHolder.instance.ads.remove(ad.getId());
        }
    }
}
