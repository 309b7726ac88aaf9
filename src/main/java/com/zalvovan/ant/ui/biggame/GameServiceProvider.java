/*
 * Zero-argument Kotlin function that fetches the GameSettingsInteractor from the Koin scope of the
 * stored ComponentCallbacks, with no qualifier or parameters. BigGamePlayDialog wraps it in a
 * synchronized Lazy so the lookup runs once, on first use, and each direct invoke looks it up
 * again.
 */
package com.zalvovan.ant.ui.biggame;

import android.content.ComponentCallbacks;

import com.mod.game.settings.launch.GameSettingsInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class GameServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(GameSettingsInteractor.class), null,
                null
        );
    }

    public GameServiceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier,
            Function0 parameters
    ) {
        // An arity of 0 matches Function0.
        super(0);
        this.callbacks = componentCallbacks;
    }
}
