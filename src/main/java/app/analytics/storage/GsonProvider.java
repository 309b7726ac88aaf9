/*
 * Function0 singleton handed to kotlin.LazyKt.lazy; each invoke makes a new default Gson, and the
 * lazy holder keeps the first one.
 */
package app.analytics.storage;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda implements Function0 {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
