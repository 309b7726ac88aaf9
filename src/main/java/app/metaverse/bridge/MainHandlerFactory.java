/*
 * Creates the Handler behind BridgeHandlerHolder.mainHandlerLazy. The no-argument constructor
 * binds it to the looper of the thread that first reads the lazy value, and it throws if that
 * thread has no Looper.
 */
package app.metaverse.bridge;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler();
    }

}
