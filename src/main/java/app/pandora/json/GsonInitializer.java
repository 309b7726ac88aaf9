/*
 * A zero-argument function that builds a new Gson on each call; GsonUtils uses it as the
 * initializer of its lazy holder.
 */
package app.pandora.json;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonInitializer extends Lambda implements Function0 {
    public static final GsonInitializer INSTANCE = new GsonInitializer();

    public GsonInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
