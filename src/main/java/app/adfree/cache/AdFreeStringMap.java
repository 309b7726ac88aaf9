/*
 * A Gson TypeToken subclass that captures HashMap<String, String>, so the full generic type is
 * available at runtime.
 */
package app.adfree.cache;

import java.util.HashMap;

public final class AdFreeStringMap extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
}
