/*
 * Holds one analytics event: its descriptor, a mutable parameter map, a retry count, a uuid,
 * wall-clock and elapsed-time stamps, and upload and transient flags. The constructor fills
 * selected fields with defaults according to a bit mask. Parameters go through putParam, which
 * flags a key that is set twice in debug builds.
 */
package app.pandora.event;

import android.os.SystemClock;

import androidx.room.Ignore;

import app.pandora.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AnalyticsEvent {
    public final EventDescriptor descriptor;
    public final long elapsedTime;
    public final HashMap<String, Object> params;
    /**
     * Room leaves this field out of the stored table.
     */
    @Ignore
    public boolean transientFlag;
    public final long timestamp;
    public int retryCount;
    public final String uuid;
    public boolean uploaded;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public AnalyticsEvent(EventDescriptor event, HashMap<String, Object> params, int retryCount, String uuid, long timestamp, long elapsedTime, boolean uploaded, boolean transientFlag, int defaultsMask) {
        // The bits are 4 for retryCount 0, 8 for a random UUID, 0x10 for the current time, 0x20
        // for elapsedRealtime, 0x40 for uploaded false and 0x80 for transient false. A mask of
        // 0xFC defaults all six, so only event and params are taken from the arguments.
        if ((defaultsMask & 4) != 0) {
            retryCount = 0;
        }
        String eventUuid;
        if ((defaultsMask & 8) != 0) {
            eventUuid = UUID.randomUUID().toString();
        } else {
            eventUuid = uuid;
        }
        // timestamp is epoch milliseconds; elapsedTime counts from boot and is not moved by clock
        // changes.
        long eventTimestamp = (defaultsMask & 0x10) != 0 ? System.currentTimeMillis() : timestamp;
        long eventElapsedTime = (defaultsMask & 0x20) != 0 ? SystemClock.elapsedRealtime() : elapsedTime;
        boolean eventUploaded = (defaultsMask & 0x40) != 0 ? false : uploaded;
        boolean eventTransient = (defaultsMask & 0x80) != 0 ? false : transientFlag;
        this.descriptor = event;
        this.params = params;
        this.retryCount = retryCount;
        this.uuid = eventUuid;
        this.timestamp = eventTimestamp;
        this.elapsedTime = eventElapsedTime;
        this.uploaded = eventUploaded;
        this.transientFlag = eventTransient;
    }

    public final void putParam(String key, Object value) {
        // In debug a duplicate key throws on a new thread, outside the caller's stack, and the
        // existing value is kept. Outside debug the new value overwrites it.
        if (RemoteConfig.debug && this.params.containsKey(key)) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    throw new RuntimeException(new StringBuilder("埋点参数冲突,kind:").append(descriptor.kind).append(", 冲突参数为:").append(key).toString());
                }
            }).start();
        } else if (value instanceof Boolean) {
            this.params.put(key, value.toString());
        } else {
            this.params.put(key, value);
        }
    }

    public final void putParams(Map<String, ? extends Object> params) {
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            putParam(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("Event(uuid=").append(this.uuid).append(",kind=").append(this.descriptor.kind).append(",desc=").append(this.descriptor.description).append(",params=").append(this.params).append(')').toString();
    }
}
