/*
 * Creates a new default Gson on each invoke; wrapped in lazy, it gives each monitor one instance.
 */
package app.analytics2;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {

	public static final GsonFactory INSTANCE = new GsonFactory();

	public GsonFactory() {
		super(0);
	}

	@Override
	public Gson invoke() {
		return new Gson();
	}
}
