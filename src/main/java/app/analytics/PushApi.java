package app.analytics;

import e0.f0.o;

import java.util.Map;

public interface PushApi {
    /**
     * The same path is posted to on both the push and the realtime host.
     */
    @o("/log/main")
    e0.d<Void> postLog(@e0.f0.a Map<String, Object> params);
}
