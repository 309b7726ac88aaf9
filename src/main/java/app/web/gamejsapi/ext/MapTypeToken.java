/*
 * Gson type token that captures Map<String, ?> so JSON objects can be parsed into maps.
 */
package app.web.gamejsapi.ext;

import java.util.Map;

public final class MapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ? extends Object>> { }
