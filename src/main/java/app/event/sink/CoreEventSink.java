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

import y.v.d.j;

import z.a.c1;
import z.a.p0;

/**
 * 通过Core回传
 */
public class CoreEventSink extends EventWrapper {

    public final AnalyticsCore core;

    public CoreEventSink(AnalyticsEvent eventData, AnalyticsCore core) {
        super(eventData);
        j.e(eventData, "data");
        j.e(core, "core");
        this.core = core;
    }

    @Override
    public void send() {
        // 发送前先预览
        AnalyticsEvent event = this.data;
        j.e(event, "data");
        // enabled is volatile and set by EventPreview.open, so the preview text is built only
        // after the preview has been opened, and sending pays no formatting or JSON cost
        // otherwise.
        if (EventPreview.enabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(((SimpleDateFormat) EventPreview.dateFormat.getValue()).format(new Date(event.timestamp)));
            sb.append(" >> ");
            sb.append(event.descriptor.name);
            sb.append('\n');
            // Preview text is the time, " >> ", the event name, a newline, then params as JSON,
            // e.g. "14:05:09 >> app_start" followed by {}.
            sb.append(GsonUtils.toJson(event.params));
            String showText = sb.toString();
            b.s.a.e.a.A0(EventPreview.scope, null, null, new EventPreviewShower(showText, null), 3, null);
        }
        // Preview and send both use the same this.data; the core was fixed at construction.
        AnalyticsCore core = this.core;
        AnalyticsEvent sendData = this.data;
        Objects.requireNonNull(core);
        j.e(sendData, "data");
        // 在后台协程中交给Core发送
        b.s.a.e.a.A0(c1.a, p0.b, null, new AnalyticsSend(core, sendData, null), 2, null);
    }

}
