/*
 * Gson type token for deserialising a HashMap from String keys to Long values.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class LongMapTypeToken extends TypeToken<HashMap<String, Long>> {
}
