package ad.splash.manager;

/**
 * The address of the aggregator's strategy server. The host is a setting, so a build or a test can
 * point the SDK at another server.
 */
public final class SspApi {
    public static volatile String host = "https://api.adsdk.example/";

    private SspApi() {
    }

    public static String url(String path) {
        return (host.endsWith("/") ? host : host + "/") + path;
    }
}
