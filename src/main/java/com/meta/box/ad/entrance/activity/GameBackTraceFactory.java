package com.meta.box.ad.entrance.activity;

import app.ad.control.AppLauncher;

import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Builds the AppLauncher that RepackGameAdActivity creates lazily. Each call returns a new
 * instance.
 */
public final class GameBackTraceFactory extends Lambda implements Function0 {
    public static final GameBackTraceFactory INSTANCE = new GameBackTraceFactory();

    @Override
    public Object invoke() {
        return new AppLauncher();
    }

    public GameBackTraceFactory() {
        super(0);
    }
}
