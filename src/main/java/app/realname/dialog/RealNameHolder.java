/*
 * Shared static state: an application reference, a cached text, and a MetaDataApiService resolved
 * lazily through HolderServiceLookup.
 */
package app.realname.dialog;

import android.app.Application;

import kotlin.Lazy;

public final class RealNameHolder {
    public static Application application;
    public static final RealNameHolder INSTANCE = new RealNameHolder();
    public static final Lazy serviceLazy = kotlin.LazyKt.lazy(HolderServiceLookup.INSTANCE);
    public static String cachedText = "";
}
