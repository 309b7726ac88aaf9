package app.metaverse.bridge;

import android.os.Handler;

import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Handler() binds to the looper of the thread calling invoke, and throws if that thread has none.
 */
public final class MainHandlerFactory extends Lambda implements Function0<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler();
    }

}
