package app.preview;

import y.o;
import y.s.k.a.i;
import y.v.c.p;
import y.v.d.j;

/**
 * Launched in EventPreview.scope by CoreEventSink.send; appends one preview line and re-filters.
 */
@y.s.k.a.e(
        c = "com.meta.analytics.preivew.EventPreview$show$1",
        f = "EventPreview.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventPreviewShower extends i implements p {
    public final String text;

    public EventPreviewShower(String text, y.s.d completion) {
        super(2, completion);
        this.text = text;
    }

    @Override
    public final y.s.d<o> create(Object value, y.s.d<?> completion) {
        j.e(completion, "completion");
        return (y.s.d<o>) (y.s.d) new EventPreviewShower(this.text, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        y.s.d completion = (y.s.d) p2;
        j.e(completion, "completion");
        String text = this.text;
        new EventPreviewShower(text, completion);
        o unit = o.a;
        b.s.a.e.a.k1(unit);
        // Same work as invokeSuspend: the line joins the full list first, so it shows only if it
        // matches the current filter.
        EventPreview preview = EventPreview.INSTANCE;
        EventPreview.events.add(text);
        EventPreview.applyFilter(preview);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b.s.a.e.a.k1(result);
        EventPreview preview = EventPreview.INSTANCE;
        EventPreview.events.add(this.text);
        EventPreview.applyFilter(preview);
        return o.a;
    }
}
