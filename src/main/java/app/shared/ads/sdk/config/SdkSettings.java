package app.shared.ads.sdk.config;

/**
 * The GroMore SDK's settings kept for the process once it is initialised: the app id (also used by
 * the splash's fallback network request), the publisher device id, and whether it was initialised.
 */
public final class SdkSettings {
    public static String appId;
    public static String publisherDid;
    public static boolean initialized;

    private SdkSettings() {
    }
}
