/*
 * Captures a behavior name and map, and on invoke sends the name plus the map serialized to JSON
 * by the shared Gson to MelreRiaNative.pushBehavior, returning Unit.
 */
package app.melreria;

import app.util.GsonProvider;

import com.zxzl.edge.melreria.MelreRiaNative;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetBehaviorTask extends Lambda implements Function0 {
    public final String name;
    public final Map<String, Object> behavior;

    public SetBehaviorTask(String name, Map<String, ? extends Object> map) {
        super(0);
        this.name = name;
        // Unchecked cast; the map is only read for serialization.
        this.behavior = (Map<String, Object>) map;
    }

    public final Object invoke() {
        String name2 = this.name;
        MelreRiaNative.pushBehavior(name2, GsonProvider.gson.toJson(this.behavior));
        return Unit.INSTANCE;
    }
}
