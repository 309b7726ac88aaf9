package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.interstitial.KsNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2video.AdCache;

/**
 * Shows a Kuaishou native ad as an interstitial: its dialog over a transparent page. The ad comes from AdCache under
 * the "adUniqueId" extra. The ad's interaction listener reports shows and clicks; this page reports render errors and
 * the close, then ends.
 */
public class KsNativeToInterstitialAdActivity extends Activity implements NativeAdListener {
    public KsNativeToInterstitialAd ad;
    public NativeInterstitialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("adUniqueId");
        BaseAd cached = id == null ? null : AdCache.SingletonHolder.INSTANCE.ads.get(id);
        if (!(cached instanceof KsNativeToInterstitialAd)) {
            finish();
            return;
        }
        ad = (KsNativeToInterstitialAd) cached;
        dialog = new NativeInterstitialDialog(this, ad, this);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        if (ad != null) {
            IMultiInterstitialAd.IMultiInterstitialAdListener listener = ad.showListener;
            if (listener != null) {
                listener.onShowError(errorCode, errorMsg);
            }
            if (ad.adEventListener != null) {
                ad.adEventListener.onShowError(ad, errorCode, errorMsg, ad.showContext);
            }
        }
        finish();
    }

    @Override
    public void onAdClose() {
        if (ad != null) {
            if (ad.showListener != null) {
                ad.showListener.onShowClose();
            }
            if (ad.adEventListener != null) {
                ad.adEventListener.onShowClose(ad, ad.showContext);
            }
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
        if (ad != null) {
            synchronized (AdCache.SingletonHolder.INSTANCE) {
                AdCache.SingletonHolder.INSTANCE.ads.remove(ad.getId());
            }
        }
    }
}
