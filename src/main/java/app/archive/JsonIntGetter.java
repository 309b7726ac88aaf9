/*
 * Bound reference to JSONObject.getInt on the object given to the constructor, usable as a Kotlin
 * Function1 from a String key to an Integer. A missing key, or a value that cannot be read as an
 * int, raises JSONException, which passes out unchecked.
 */
package app.archive;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class JsonIntGetter extends FunctionReferenceImpl implements Function1 {
    public JsonIntGetter(JSONObject jSONObject) {
        super(1, jSONObject, JSONObject.class, "getInt", "getInt(Ljava/lang/String;)I", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            return Integer.valueOf(((JSONObject) this.receiver).getInt((String) obj));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // passes the checked JSONException on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, and
        // the erased cast lets the original exception through unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
