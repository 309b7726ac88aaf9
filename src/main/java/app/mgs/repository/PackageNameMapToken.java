package app.mgs.repository;

import java.util.HashMap;

/**
 * Passes HashMap<String, String> through getType() to Gson for getPackageNameMap.
 */
public final class PackageNameMapToken extends b.j.c.c.a<HashMap<String, String>> {
}
