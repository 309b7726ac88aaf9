/*
 * Captures the generic HashMap<String, String> type for the package-name map.
 */
package app.mgs.repository;

import java.util.HashMap;

public final class PackageNameMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
}
