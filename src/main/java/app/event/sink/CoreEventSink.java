/*
 * Sends an analytics event through the in-process core. When the preview is enabled, it first
 * builds a time, kind and JSON-params summary and posts it to the preview list on the preview
 * scope. It then hands the event to the core on an IO coroutine. send returns at once and does not
 * wait for either coroutine.
 */
package app.event.sink;

import app.analytics.core.AnalyticsCore;
import app.analytics.core.AnalyticsSend;
import app.pandora.json.GsonUtils;
import app.pandora.event.AnalyticsEvent;
import app.pandora.event.EventWrapper;
import app.preview.EventPreview;
import app.preview.EventPreviewShower;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

/**
 * 通过Core回传
 */
public class CoreEventSink extends EventWrapper {

    /**
     * Core that AnalyticsSend receives; the constructor checks that it is non-null.
     */
    public final AnalyticsCore core;

    public CoreEventSink(AnalyticsEvent eventData, AnalyticsCore core) {
        super(eventData);
        Intrinsics.checkNotNullParameter(eventData, "data");
        Intrinsics.checkNotNullParameter(core, "core");
        this.core = core;
    }

    @Override
    public void send() {
        // 发送前先预览
        AnalyticsEvent event = this.data;
        Intrinsics.checkNotNullParameter(event, "data");
        // Read as a volatile flag, so a preview turned on by open on another thread is seen here;
        // when it is false no preview text is built.
        if (EventPreview.enabled) {
            StringBuilder sb = new StringBuilder();
            // Date takes milliseconds. Example: an event stamped at 14:03:07 with kind click
            // yields "14:03:07 >> click", then a newline and the params as JSON.
            sb.append(((SimpleDateFormat) EventPreview.dateFormat.getValue()).format(new Date(event.timestamp)));
            sb.append(" >> ");
            sb.append(event.descriptor.kind);
            sb.append('\n');
            sb.append(GsonUtils.toJson(event.params));
            String showText = sb.toString();
            // The text is launched on EventPreview.scope, which is MainScope, so the preview list
            // and adapter are only touched on the main thread.
            kotlinx.coroutines.BuildersKt.launch(EventPreview.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventPreviewShower(showText, null));
        }
        AnalyticsCore core = this.core;
        AnalyticsEvent sendData = this.data;
        Objects.requireNonNull(core);
        Intrinsics.checkNotNullParameter(sendData, "data");
        // 在后台协程中交给Core发送
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AnalyticsSend(core, sendData));
    }

}
