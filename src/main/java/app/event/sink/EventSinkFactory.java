/*
 * Chooses how each event leaves the process. With useCore, the event is stamped with the next
 * counter value and wrapped in a CoreEventSink. Otherwise it is wrapped in a ProviderEventSink
 * bound to the stored context. One counter is shared by every core-bound sink this factory
 * creates.
 */
package app.event.sink;

import android.content.Context;

import app.analytics.core.AnalyticsCore;
import app.pandora.event.AnalyticsEvent;
import app.pandora.event.EventWrapper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class EventSinkFactory {
    public final Context context;

    public final boolean useCore;

    public final AnalyticsCore core;

    /**
     * Atomic, so concurrent createSink calls each get a distinct value.
     */
    public final AtomicInteger counter;

    // Kotlin默认参数构造，core 取默认值 null
    public EventSinkFactory(Context context, int retryCount, boolean useCore, AnalyticsCore core, int defaultMask) {
        Intrinsics.checkNotNullParameter(context, "context");
        int coreDefault = defaultMask & 8;
        this.context = context;
        this.useCore = useCore;
        this.core = null;
        // The counter starts at retryCount, so the first core-bound event gets retryCount + 1.
        this.counter = new AtomicInteger(retryCount);
    }

    public EventSinkFactory(Context context, int retryCount, boolean useCore, AnalyticsCore core) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.useCore = useCore;
        this.core = core;
        this.counter = new AtomicInteger(retryCount);
    }

    public final EventWrapper createSink(AnalyticsEvent eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
        EventWrapper sink;
        if (this.useCore) {
            // Example: a factory built with retryCount 0 stamps 1, 2, 3 on successive core events;
            // provider events leave the counter unchanged.
            eventData.retryCount = this.counter.incrementAndGet();
            AnalyticsCore core = this.core;
            // With useCore true, a null core fails here rather than inside the sink.
            Intrinsics.checkNotNull(core);
            sink = new CoreEventSink(eventData, core);
        } else {
            Context context = this.context;
            sink = new ProviderEventSink(eventData, context);
        }

        return sink;
    }
}
