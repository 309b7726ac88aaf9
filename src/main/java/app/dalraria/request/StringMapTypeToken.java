package app.dalraria.request;

import java.util.Map;

/**
 * The generic superclass keeps Map<String, ? extends String> readable by reflection at runtime.
 */
public final class StringMapTypeToken extends b.j.c.c.a<Map<String, ? extends String>> {
}
