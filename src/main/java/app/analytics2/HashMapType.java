/*
 * Gson type token for HashMap<String, Object>, used to parse ResIdBean extras.
 */
package app.analytics2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapType extends TypeToken<HashMap<String, Object>> {
}
