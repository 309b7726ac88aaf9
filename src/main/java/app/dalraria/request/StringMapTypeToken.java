/*
 * A Gson TypeToken that keeps the generic Map<String, ? extends String> type at runtime despite
 * erasure.
 */
package app.dalraria.request;

import java.util.Map;

public final class StringMapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ? extends String>> {
}
