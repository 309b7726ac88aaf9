/*
 * Creates a new Handler bound to the calling thread's Looper. GuideVideoFragment's lazy value
 * calls it once, on first use.
 */
package com.zalvovan.ant.ui.guide;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuideVideoFragment$HandlerProvider extends Lambda implements Function0<Handler> {
    public static final GuideVideoFragment$HandlerProvider instance = new GuideVideoFragment$HandlerProvider();

    public GuideVideoFragment$HandlerProvider() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler();
    }
}
