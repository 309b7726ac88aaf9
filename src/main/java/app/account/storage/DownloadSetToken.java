/*
 * Gson type token for reading an insertion-ordered LinkedHashSet of strings.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;

public final class DownloadSetToken extends TypeToken<LinkedHashSet<String>> {
}
