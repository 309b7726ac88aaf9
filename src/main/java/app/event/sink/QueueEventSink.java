/*
 * Buffers an event instead of sending it: send appends the wrapped event to a queue supplied by
 * whoever builds the sink.
 */
package app.event.sink;

import app.pandora.event.AnalyticsEvent;
import app.pandora.event.EventWrapper;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

public final class QueueEventSink extends EventWrapper {

    public final LinkedBlockingQueue<AnalyticsEvent> queue;

    public QueueEventSink(AnalyticsEvent eventData, LinkedBlockingQueue<AnalyticsEvent> tempEventDataList) {
        super(eventData);
        Intrinsics.checkNotNullParameter(eventData, "data");
        Intrinsics.checkNotNullParameter(tempEventDataList, "tempEventDataList");
        this.queue = tempEventDataList;
    }

    @Override
    public void send() {
        // add does not block; if the queue was built with a capacity and is full, it throws
        // instead.
        queue.add(data);
    }

}
