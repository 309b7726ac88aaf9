/*
 * Supplies the no-argument initializer that a Kotlin lazy delegate calls once to build the
 * AppLauncher used to return to a game.
 */
package com.meta.box.ad.entrance.activity;

import app.ad.control.AppLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
