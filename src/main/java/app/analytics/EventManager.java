/*
 * Holds the event store and configuration repository passed in, rejects null for either, and
 * stamps its creation time; SendPolicy names five choices that nothing in this class reads.
 */
package app.analytics;

import app.pandora.remote.ConfigRepository;
import app.analytics.storage.EventDataDao;

import kotlin.jvm.internal.Intrinsics;

public final class EventManager {
    public final ConfigRepository configManager;

    public final EventDataDao eventDataDao;

    /**
     * Wall-clock milliseconds since the epoch, read once in the constructor and never changed.
     */
    public final long startTime;

    public EventManager(EventDataDao eventDataDao, ConfigRepository configManager) {
        Intrinsics.checkNotNullParameter(eventDataDao, "eventDataDao");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.eventDataDao = eventDataDao;
        this.configManager = configManager;
        this.startTime = System.currentTimeMillis();
    }

    public enum SendPolicy {
        Save,
        Block,
        SendSingle,
        SendBatch,
        SendAll
    }
}
