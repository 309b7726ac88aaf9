/*
 * A stateless singleton function that returns the fixed log text "syncRemoteConfig", so one shared
 * instance serves every caller.
 */
package app.pandora.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncRemoteConfigMessage extends Lambda implements Function0 {
    public static final SyncRemoteConfigMessage INSTANCE = new SyncRemoteConfigMessage();

    public SyncRemoteConfigMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "syncRemoteConfig";
    }
}
