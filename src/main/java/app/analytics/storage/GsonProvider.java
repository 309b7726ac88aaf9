package app.analytics.storage;

import com.google.gson.Gson;

import y.v.c.a;
import y.v.d.k;

/**
 * Each invocation creates a new Gson; callers share the INSTANCE provider.
 */
public final class GsonProvider extends k implements a {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
