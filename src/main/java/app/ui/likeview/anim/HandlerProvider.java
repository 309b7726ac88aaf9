/*
 * Shared no-argument function returning a new Handler on each call, bound to the calling thread's
 * Looper, which must exist.
 */
package app.ui.likeview.anim;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerProvider extends Lambda implements Function0 {

    public static final HandlerProvider instance = new HandlerProvider();

    public HandlerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Handler();
    }
}
