/*
 * Supplies a new empty parameter map on every invoke, used as the lazy initializer so each event
 * builds its own map.
 */
package app.analytics2;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventMapFactory extends Lambda<HashMap<String, Object>> implements Function0<HashMap<String, Object>> {

	public static final EventMapFactory INSTANCE = new EventMapFactory();

	public EventMapFactory() {
		super(0);
	}

	@Override
	public HashMap<String, Object> invoke() {
		return new HashMap<>();
	}
}
