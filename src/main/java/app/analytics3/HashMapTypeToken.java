/*
 * Captures the generic type HashMap<String, Object> so Gson can deserialize JSON objects into it.
 */
package app.analytics3;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
