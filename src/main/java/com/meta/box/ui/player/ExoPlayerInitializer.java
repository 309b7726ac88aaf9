/*
 * Supplies PlayerFragment's SimpleExoPlayer on demand. When the fragment's lazy first needs it,
 * invoke asks Koin, through the scope of the ComponentCallbacks given at construction, for a
 * SimpleExoPlayer and returns it.
 */
package com.meta.box.ui.player;

import android.content.ComponentCallbacks;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ExoPlayerInitializer extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(SimpleExoPlayer.class), null, null);
    }

    public ExoPlayerInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    /**
     * The component whose Koin scope answers the lookup in invoke.
     */
    public final ComponentCallbacks callbacks;
}
