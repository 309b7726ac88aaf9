package app.web.gamejsapi.ext;

import java.util.Map;

/**
 * Subclassing records the full generic type Map<String, ? extends Object> in the superclass
 * signature, where it can be read at runtime.
 */
public final class MapTypeToken extends b.j.c.c.a<Map<String, ? extends Object>> { }
