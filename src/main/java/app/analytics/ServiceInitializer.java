/*
 * Lazy initializer that builds a PushApi for its owning PushAnalyticsClient. It picks the host by
 * index and by the factory's production flag: production hosts use HTTPS and test hosts plain
 * HTTP. The owner is stored as Object and cast on every call, so it must be a PushAnalyticsClient.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceInitializer
        extends Lambda implements Function0 {
    public ServiceInitializer(int index, Object description) {
        super(0);
        this.index = index;
        this.owner = description;
    }

    public final int index;
    public final Object owner;

    // Index 0 builds the push service, index 1 the realtime push service.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return (PushApi) ((PushAnalyticsClient) owner).apiFactory.createService(PushApi.class, ((PushAnalyticsClient) owner).apiFactory.useProduction ? "https://push.analytics.example" : "http://test-push.analytics.example");
            case 1:
                return (PushApi) ((PushAnalyticsClient) owner).apiFactory.createService(PushApi.class, ((PushAnalyticsClient) owner).apiFactory.useProduction ? "https://rt-push.analytics.example" : "http://test-rt-push.analytics.example");
        }
        // Any index other than 0 or 1 reaches this line, and throwing null raises a
        // NullPointerException.
        throw null;
    }
}
