/*
 * Bound call to getJSONObject on one JSONObject. handleResponse passes it the key "data", and
 * safeGet turns a missing or non-object value into null, which ends the handling.
 */
package app.dex;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;

public final class DataObjectReader extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public DataObjectReader(JSONObject jsonObject) {
        super(1, jsonObject, JSONObject.class, "getJSONObject", "getJSONObject(Ljava/lang/String;)Lorg/json/JSONObject;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        try {
            String key = (String) obj;
            return ((JSONObject) this.receiver).getJSONObject(key);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows the caught Throwable as is, checked or not, since the cast to T is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
