/*
 * Holds process-wide singletons: an AppKvStore that ServiceLocatorLookup resolves on the first
 * getValue, and the shared Gson taken from GsonProvider.
 */
package app.dalraria.request;

import app.util.GsonProvider;

import kotlin.LazyKt;

import com.google.gson.Gson;

import kotlin.Lazy;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = null;
    public static final Lazy serviceLazy = LazyKt.lazy(ServiceLocatorLookup.INSTANCE);
    public static final Gson gson = GsonProvider.gson;

}
