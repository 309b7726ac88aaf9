/*
 * Shows an interstitial ad in a full-screen dialog that cannot be cancelled. On creation it builds
 * an InterstitialAdRenderer over its layout, gives it the event and media listeners from holder.ad
 * plus any render listener passed in, then places the renderer's root view in its container and
 * makes the ad container visible.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meta.android.jerry.wrapper.tencent.R;

public class TencentInterstitialDialog extends Dialog {

    public final TencentInterstitialAd2 holder;

    public final Context context;

    public InterstitialAdRenderer.RenderListener viewCallback;

    public TencentInterstitialDialog(Context context,
                                     TencentInterstitialAd2 holder, InterstitialAdRenderer.RenderListener callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.holder = holder;
        viewCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jerry_tencent_dialog_layout);
        // Set after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Neither back presses nor outside touches dismiss the dialog; closing has to come from
        // the ad's own views or code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        FrameLayout layout = findViewById(R.id.jerry_tencent_dialog_layout);
        // With a null holder the dialog shows only its empty layout.
        if (holder != null) {
            InterstitialAdRenderer viewRenderHelper = new InterstitialAdRenderer(context, holder,
                    layout);
            // The listener references are copied once, so later reassignments on holder.ad do not
            // reach this renderer.
            viewRenderHelper.interactionListener = holder.ad.eventListener;
            viewRenderHelper.videoListener = holder.ad.mediaListener;
            if (viewCallback != null) {
                viewRenderHelper.listener = viewCallback;
            }
            // Clearing first makes sure the container holds only this renderer's root view.
            viewRenderHelper.container.removeAllViews();
            viewRenderHelper.container.addView(viewRenderHelper.rootView);
            FrameLayout adLayout = viewRenderHelper.contentView.adContainer;
            if (adLayout != null) {
                adLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
