/*
 * Fetches the native kind list as JSON from MelreRiaNative.getKind and parses it with the shared
 * Gson into a raw List of Gson's default element types; it holds no state, so INSTANCE is shared.
 */
package app.melreria;

import app.util.GsonProvider;

import com.zxzl.edge.melreria.MelreRiaNative;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetKindTask extends Lambda implements Function0 {
    public static final GetKindTask INSTANCE = new GetKindTask();

    public GetKindTask() {
        super(0);
    }

    public final Object invoke() {
        return GsonProvider.gson.fromJson(MelreRiaNative.getKind(), (Type) List.class);
    }
}
