/*
 * Gson type token for deserialising a HashMap of String keys to String values.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class DownloadMapToken extends TypeToken<HashMap<String, String>> {
}
