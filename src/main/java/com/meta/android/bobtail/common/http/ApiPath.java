package com.meta.android.bobtail.common.http;

/**
 * The addresses of the in-house ad server: fill, API and stats paths under one host. The host is a setting, so a
 * build or a test can point the SDK at another server.
 */
public final class ApiPath {
    public static volatile String host = "https://adsdk.adhost.example/";

    private ApiPath() {
    }

    private static String join(String section, String path) {
        String base = host.endsWith("/") ? host : host + "/";
        return base + section + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** An ad fill path, e.g. transfer/unifyFillV2. */
    public static String buildUrl(String path) {
        return join("fill", path);
    }

    public static String apiUrl(String path) {
        return join("api", path);
    }

    public static String statsUrl(String path) {
        return join("stats", path);
    }
}
