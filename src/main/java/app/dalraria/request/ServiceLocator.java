package app.dalraria.request;

import app.util.GsonProvider;

import b.s.a.e.CoroutineUtils;

import com.google.gson.Gson;

import y.Lazy;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = null;
    /**
     * The AppKvStore lookup runs through the Lazy, not at class load.
     */
    public static final Lazy serviceLazy = CoroutineUtils.lazy(ServiceLocatorLookup.INSTANCE);
    public static final Gson gson = GsonProvider.gson;

}
