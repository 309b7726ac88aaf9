package com.meta.box.ad.entrance.activity;

import app.ad.control.AdBroadcaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the interstitial page when the ad was closed: the game hears close (5).
 */
final class CloseCallback implements Function0<Unit> {
    private final InterstitialAdActivity activity;

    CloseCallback(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AdBroadcaster.InterstitialCallbackSender.INSTANCE.sendCallback(String.valueOf(activity.gamePkg), 5, null);
        return Unit.INSTANCE;
    }
}
