package app.analytics.storage;

import java.util.HashMap;

/**
 * Supplies the HashMap<String, Object> target type that stringToMap passes to fromJson.
 */
public final class ParamsTypeToken extends b.j.c.c.a<HashMap<String, Object>> {
}
