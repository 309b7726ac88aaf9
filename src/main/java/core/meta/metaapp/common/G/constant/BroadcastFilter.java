package core.meta.metaapp.common.G.constant;

/**
 * Broadcast actions the app sends into the game space (through core.client.MActivityManager).
 */
public final class BroadcastFilter {
    /** Sent whenever an ad page in front of a game ends or changes, so the game space can refresh. */
    public static final String ADS_BROADCAST_FILTER = "com.meta.box.ads.BROADCAST";

    private BroadcastFilter() {
    }
}
