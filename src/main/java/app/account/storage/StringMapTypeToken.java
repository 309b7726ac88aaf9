/*
 * Captures Map<String, ? extends String> as a Gson type token for parsing maps of strings to
 * strings.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
