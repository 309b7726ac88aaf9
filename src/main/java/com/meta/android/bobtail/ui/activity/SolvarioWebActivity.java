package com.meta.android.bobtail.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.ui.view.LandingPageView;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;

/**
 * The landing page of an in-house ad, opened from a splash: the ad's web page, whose downloads go to the listener
 * set last. Closing it tells the close listener set last.
 */
public class SolvarioWebActivity extends Activity {
    public static final String EXTRA_AD_BEAN = "solvario_ad_bean";
    public static final String EXTRA_INTERACTION_INFO = "solvario_interaction_info";

    private static ApkDownloadListener apkDownloadListener;
    private static OnCloseListener onCloseListener;

    private LandingPageView landingPageView;

    public static void setApkDownloadListener(ApkDownloadListener listener) {
        apkDownloadListener = listener;
    }

    public static void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAdBean adBean = (BaseAdBean) getIntent().getSerializableExtra(EXTRA_AD_BEAN);
        AdInteractionInfo info = (AdInteractionInfo) getIntent().getSerializableExtra(EXTRA_INTERACTION_INFO);
        if (adBean == null) {
            finish();
            return;
        }
        landingPageView = new LandingPageView(this);
        setContentView(landingPageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        landingPageView.bindAd(this, adBean, new LandingPageView.PageListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadFinished(boolean loadSucceeded) {
            }
        }, apkDownloadListener, info == null ? new AdInteractionInfo() : info);
        landingPageView.showWithAnimation();
    }

    @Override
    public void onBackPressed() {
        if (landingPageView != null && landingPageView.canGoBack()) {
            landingPageView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnCloseListener listener = onCloseListener;
        onCloseListener = null;
        apkDownloadListener = null;
        if (listener != null) {
            listener.onClose();
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
