package com.meta.box.ad.relive;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import app.ad.control.AdBroadcaster;
import app.ad.splash2.SplashAdListener;
import ads.manager.report.LiveAdEvents;
import relive.ad.ReliveAdManager;

import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.meta.box.ad.relive.splash.SplashAdView;

/**
 * An interstitial shown as a self-promotion ("relive") picture over the interstitial page: the
 * game hears show (1) and close (5) as from an interstitial, and the page closes with the dialog.
 * A positive autoClose closes it after that many ms.
 */
public class ReliveImgDialog extends Dialog {
    private final Activity owner;
    private final String gamePkg;
    private final int pos;
    private final ReliveAdConfigInfo info;
    private final long autoClose;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReliveImgDialog(Activity owner, String gamePkg, String gameKey, int pos, ReliveAdConfigInfo info, long autoClose) {
        super(owner);
        this.owner = owner;
        this.gamePkg = gamePkg;
        this.pos = pos;
        this.info = info;
        this.autoClose = autoClose;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        String materialId = info.getMaterialId() == null ? "" : info.getMaterialId();
        String pkg = info.getPackageName() == null ? "" : info.getPackageName();
        AdBroadcaster.InterstitialCallbackSender sender = AdBroadcaster.InterstitialCallbackSender.INSTANCE;
        setContentView(new SplashAdView(owner, info.getMaterialOpenImgUrl(), new SplashAdListener.SplashAdExtListener() {
            @Override
            public void onAdShow() {
                LiveAdEvents.reportShowSuccess(materialId, "picture", pos, 4, pkg);
                sender.sendCallback(gamePkg, 1, null);
            }

            @Override
            public void onAdClicked() {
                LiveAdEvents.reportClick(materialId, "picture", pos, 4, pkg);
                ReliveAdManager.onAdClick(owner, info);
            }

            @Override
            public void onAdShowError(int code, String message) {
                LiveAdEvents.reportShowFailure(materialId, "picture", pos, 4, pkg, "no material");
                dismiss();
            }

            @Override
            public void onAdSkip() {
                LiveAdEvents.reportShowValid(materialId, "picture", pos, 4, pkg, "skip");
                dismiss();
            }

            @Override
            public void onAdTimeOver() {
                LiveAdEvents.reportShowValid(materialId, "picture", pos, 4, pkg, "auto_close");
                dismiss();
            }
        }));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            sender.sendCallback(gamePkg, 5, null);
            owner.finish();
        });
    }

    @Override
    public void show() {
        super.show();
        if (autoClose > 0) {
            handler.postDelayed(this::dismiss, autoClose);
        }
    }
}
