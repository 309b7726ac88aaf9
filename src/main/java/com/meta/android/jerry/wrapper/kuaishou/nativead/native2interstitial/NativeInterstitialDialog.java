/*
 * A full-screen dialog that shows a native ad as an interstitial. The constructor inflates the
 * dialog layout, stretches the window to match its parent and turns off cancel on outside touch.
 * It then hands the container to a new renderer, which builds the ad view; the dialog adds that
 * view and makes its root visible. Back presses are swallowed by the shared key listener. With no
 * ad data, the error is reported at once on the listener.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.interstitial.KsNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class NativeInterstitialDialog extends Dialog {

    public static final int DEFAULT_TYPE = 0;
    public final KsNativeToInterstitialAd adData;

    // 添加容器
    public final FrameLayout container;

    public NativeInterstitialDialog(@NonNull Context context,
                                       KsNativeToInterstitialAd ksNativeToInterstitialAd,
                                       final NativeAdListener nativeAdListener
    ) {
        super(context, R.style.JerryKsInCustomDialog);
        LoggerHelper.getInstance().d("KsNative2InterstitialAdDialog", "KsNative2InterstitialAdDialog init");
        this.adData = ksNativeToInterstitialAd;


        //添加样式
        setContentView(R.layout.jerry_ks_native_interstitial_i);
        //初始化view
        container = findViewById(R.id.jerry_ks_native_interstitial_container);

        //尝试放大弹窗到全屏(matchParent)
        final android.view.Window window = getWindow();
        // Both dimensions are MATCH_PARENT, so the dialog covers the whole window instead of
        // wrapping its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(false);

        if (ksNativeToInterstitialAd != null ) {
            //渲染广告
             NativeInterstitialRenderer renderer = new NativeInterstitialRenderer(
                    context,
                    ksNativeToInterstitialAd,
                    container,
                    nativeAdListener
            );
            // The renderer leaves adView null when it found no native ad, so nothing is added in
            // that case.
            if (renderer.adView != null) {
                renderer.adContainer.addView(renderer.adView);
            }
            // holder stays null for an unsupported material type, which the renderer has already
            // reported as a render error.
            final View rootView = renderer.holder != null ? renderer.holder.rootView : null;
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            setOnKeyListener(BackKeyListener.INSTANCE);
        } else {
            ((KsNativeToInterstitialAdActivity) nativeAdListener).onAdShowError(10001,"ad not ready");
        }
    }

    /**
     * Guarding dismiss with isShowing means a second call does nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
