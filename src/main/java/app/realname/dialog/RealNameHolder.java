package app.realname.dialog;

import android.app.Application;

import y.Lazy;

/**
 * Static state. application stays null until it is assigned.
 */
public final class RealNameHolder {
    public static Application application;
    public static final RealNameHolder INSTANCE = new RealNameHolder();
    public static final Lazy serviceLazy = b.s.a.e.a.C0(HolderServiceLookup.INSTANCE);
    public static String cachedText = "";
}
