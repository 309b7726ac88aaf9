package app.host.api;

import android.content.Context;
import android.os.Bundle;

/**
 * What the host tells the engine's plug-in loader about itself: context, process (channel) name, version, the
 * servers of rooms and hotfixes, and its settings.
 */
public interface HostEnvironment {
    HostConfig getHostConfig();

    String getVersionName();

    String getRoomUrl();

    Context getContext();

    boolean isDebugMode();

    Bundle getExtras();

    String getChannelName();

    String getHotfixUrl();
}
