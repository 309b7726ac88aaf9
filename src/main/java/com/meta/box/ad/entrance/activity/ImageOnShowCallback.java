package com.meta.box.ad.entrance.activity;

import app.ad.control.AdBroadcaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the interstitial page when the ad is on screen: the game hears show (1).
 */
final class ImageOnShowCallback implements Function0<Unit> {
    private final InterstitialAdActivity activity;

    ImageOnShowCallback(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AdBroadcaster.InterstitialCallbackSender.INSTANCE.sendCallback(String.valueOf(activity.gamePkg), 1, null);
        return Unit.INSTANCE;
    }
}
