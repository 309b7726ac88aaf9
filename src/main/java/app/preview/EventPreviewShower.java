/*
 * Adds one formatted event line to the preview on the preview scope, then refilters the list,
 * which scrolls to the newest line. Both entry points run the same two steps with the text
 * captured at construction.
 */
package app.preview;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.meta.analytics.preivew.EventPreview$show$1",
        f = "EventPreview.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventPreviewShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public EventPreviewShower(String text, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.text = text;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A fresh instance carries the same text for each start.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new EventPreviewShower(this.text, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        String text = this.text;
        new EventPreviewShower(text, completion);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        EventPreview preview = EventPreview.INSTANCE;
        // The full list keeps every line; applyFilter decides which ones are shown.
        EventPreview.events.add(text);
        EventPreview.applyFilter(preview);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        EventPreview preview = EventPreview.INSTANCE;
        EventPreview.events.add(this.text);
        EventPreview.applyFilter(preview);
        return Unit.INSTANCE;
    }
}
