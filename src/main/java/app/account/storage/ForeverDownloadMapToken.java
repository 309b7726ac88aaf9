/*
 * Gson type token for the forever download timestamp map, String to String.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ForeverDownloadMapToken extends TypeToken<HashMap<String, String>> {
}
