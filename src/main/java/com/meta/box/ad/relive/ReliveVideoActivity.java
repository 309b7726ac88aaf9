package com.meta.box.ad.relive;

import android.app.Activity;
import android.os.Bundle;

import app.ad.control.AdBroadcaster;
import app.ad.splash2.SplashAdListener;
import ads.manager.report.LiveAdEvents;
import relive.ad.ReliveAdManager;

import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.meta.box.ad.relive.splash.SplashAdView;

/**
 * A game's video ad shown as a self-promotion ("relive") ad when no network ad is there: the
 * material for its five seconds, then the game hears show, reward and close as from a video ad
 * (extras mpg_cm_pkg, mpg_cm_key, mpg_cm_pos, extra_ad_info).
 */
public class ReliveVideoActivity extends Activity {
    private String gamePkg;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamePkg = getIntent().getStringExtra("mpg_cm_pkg");
        int pos = getIntent().getIntExtra("mpg_cm_pos", 0);
        ReliveAdConfigInfo info = (ReliveAdConfigInfo) getIntent().getSerializableExtra("extra_ad_info");
        if (info == null || gamePkg == null) {
            finish();
            return;
        }
        String materialId = info.getMaterialId() == null ? "" : info.getMaterialId();
        String pkg = info.getPackageName() == null ? "" : info.getPackageName();
        AdBroadcaster.GameCallbackSender sender = AdBroadcaster.GameCallbackSender.INSTANCE;
        setContentView(new SplashAdView(this, info.getMaterialOpenImgUrl(), new SplashAdListener.SplashAdExtListener() {
            @Override
            public void onAdShow() {
                LiveAdEvents.reportShowSuccess(materialId, "video", pos, 1, pkg);
                sender.notifyShow(gamePkg);
            }

            @Override
            public void onAdClicked() {
                LiveAdEvents.reportClick(materialId, "video", pos, 1, pkg);
                ReliveAdManager.onAdClick(ReliveVideoActivity.this, info);
            }

            @Override
            public void onAdShowError(int code, String message) {
                LiveAdEvents.reportShowFailure(materialId, "video", pos, 1, pkg, "no material");
                sender.notifyShowError(gamePkg);
                close();
            }

            @Override
            public void onAdSkip() {
                LiveAdEvents.reportShowValid(materialId, "video", pos, 1, pkg, "skip");
                sender.notifyShowSkip(gamePkg);
                close();
            }

            @Override
            public void onAdTimeOver() {
                LiveAdEvents.reportShowValid(materialId, "video", pos, 1, pkg, "auto_close");
                sender.notifyShowReward(gamePkg);
                close();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        if (gamePkg == null) {
            super.onBackPressed();
            return;
        }
        close();
    }

    private void close() {
        if (!closed) {
            closed = true;
            AdBroadcaster.GameCallbackSender.INSTANCE.notifyShowClose(gamePkg);
            finish();
        }
    }
}
