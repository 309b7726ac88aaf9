package app.event;

/**
 * Receives the ad SDK's session broadcasts ("com.jerry.session.start" / "com.jerry.session.end").
 */
public interface SessionEventListener {
    void onReceive(String action, EventData data);
}
