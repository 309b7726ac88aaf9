package com.meta.box.ad.entrance.activity;

import app.ad.control.AdBroadcaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the interstitial page when neither a network ad nor a self-promotion ad could be shown:
 * the game hears error (3). The reason (0 no self-promotion material, 1 not intercepted) goes into
 * the error text.
 */
final class ShowOfficialAdFailOfLive implements Function0<Unit> {
    private final int reason;
    private final InterstitialAdActivity activity;

    ShowOfficialAdFailOfLive(int reason, InterstitialAdActivity activity) {
        this.reason = reason;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AdBroadcaster.InterstitialCallbackSender.INSTANCE.sendCallback(String.valueOf(activity.gamePkg), 3, "relive " + reason);
        return Unit.INSTANCE;
    }
}
