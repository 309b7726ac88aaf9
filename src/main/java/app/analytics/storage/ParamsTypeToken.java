/*
 * Subclass that captures HashMap<String, Object> as its generic type for Gson's fromJson.
 */
package app.analytics.storage;

import java.util.HashMap;

public final class ParamsTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
