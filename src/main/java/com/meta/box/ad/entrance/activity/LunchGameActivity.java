/*
 * Starts a game by package name and then closes itself. onCreate and onNewIntent both pass their
 * intent to lunchGame, which delays startGameDelay by 150 ms on a handler. startGameDelay looks up
 * the launch intent for the mpg_cm_pkg extra through MetaCore, starts it through MActivityManager
 * and finishes without a transition animation.
 */
package com.meta.box.ad.entrance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import core.client.MActivityManager;
import core.client.MetaCore;

import logging.core.JerryInitAdapter;
import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class LunchGameActivity extends AppCompatActivity {
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity.
     */
    private final Handler handler = new Handler();

    private final void lunchGame(Intent intent) {
        LunchGameActivity activity = this;
        // Launches after 150 ms. Every new intent schedules another launch, and earlier pending
        // ones are cancelled.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(() -> startGameDelay(intent, activity), 150L);
    }

    /**
     * A null intent yields a null package, which is still passed on. Any failure is logged and the
     * activity finishes anyway, so it does not stay open after a failed launch.
     */
    private static void startGameDelay(Intent intent, LunchGameActivity activity) {
        try {
            String gamePkg;
            if (intent == null) {
                gamePkg = null;
            } else {
                gamePkg = intent.getStringExtra("mpg_cm_pkg");
            }
            String msg = Intrinsics.stringPlus("LunchGameActivity-- ", gamePkg);
            JerryInitAdapter.Logger2.debug(msg, new Object[0]);
            Intent launchIntent = MetaCore.get().getLaunchIntent(gamePkg, 0);
            MActivityManager.get().startActivity(launchIntent, 0);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } catch (Throwable e) {
            Timber.e(e);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JerryInitAdapter.Logger2.debug("game lunch-onCreate", new Object[0]);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        lunchGame(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lunchGame(intent);
    }

    // Back navigation is blocked while the game is being launched
    @Override
    public void onBackPressed() {
    }
}
