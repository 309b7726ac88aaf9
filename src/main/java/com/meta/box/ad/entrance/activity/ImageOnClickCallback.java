package com.meta.box.ad.entrance.activity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * Run by the interstitial page when the ad was clicked: only logged, the game has no click event.
 */
final class ImageOnClickCallback implements Function0<Unit> {
    private final InterstitialAdActivity activity;

    ImageOnClickCallback(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Timber.d("interstitial clicked %s", activity.gamePkg);
        return Unit.INSTANCE;
    }
}
