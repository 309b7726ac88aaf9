package app.preview;

import android.app.Activity;
import android.content.Context;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.meta.analytics.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body for EventPreview.open that builds the preview window tagged "EventPreview";
 * ExpandClickListener finds the window by that tag.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.meta.analytics.preivew.EventPreview$open$1",
        f = "EventPreview.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventPreviewOpener extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public EventPreviewOpener(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new EventPreviewOpener(this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        EventPreviewOpener opener = new EventPreviewOpener(this.context, completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly on a fresh instance instead of suspending.
        opener.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        b.n.a.c.i.a.a("EventPreview", true);
        // The application context is never an Activity, so the top-activity branch is the one
        // taken.
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "activity");

        // 非Activity时优先使用栈顶Activity
        b.n.a.a builder;
        if (applicationContext instanceof Activity) {
            builder = new b.n.a.a(applicationContext);
        } else {
            WeakReference<Activity> topActivity = b.n.a.g.f.c;
            Activity activity = topActivity == null ? null : topActivity.get();
            // Falls back to the application context when no top activity is held or the reference
            // was cleared.
            builder = new b.n.a.a(activity != null ? activity : applicationContext);
        }
        ShowPattern showPattern = ShowPattern.ALL_TIME;
        Intrinsics.checkNotNullParameter(showPattern, "showPattern");
        builder.b.setShowPattern(showPattern);
        builder.b.setFloatTag("EventPreview");
        SidePattern sidePattern = SidePattern.RESULT_HORIZONTAL;
        Intrinsics.checkNotNullParameter(sidePattern, "sidePattern");
        builder.b.setSidePattern(sidePattern);
        // 48 is Gravity.TOP; with full width and a zero offset the window spans the top edge.
        builder.b.setGravity(48);
        builder.b.setOffsetPair(new kotlin.Pair<>(0, 0));
        builder.b.setDragEnable(false);
        builder.b.setWidthMatch(true);
        builder.b.setHeightMatch(false);
        // The layout holds the et_filter text field.
        builder.b.setHasEditText(true);
        int layoutId = R.layout.pandora_event_preview;
        EventPreviewViewInitializer layout = new EventPreviewViewInitializer(EventPreview.INSTANCE);
        ViewCallback listener = new ViewCallback(layout);
        builder.b.setLayoutId(layoutId);
        // The view handed to this callback goes to EventPreviewViewInitializer, which wires the
        // list, buttons and filter.
        builder.b.setInvokeView(listener);
        if (builder.b.getLayoutId() == null && builder.b.getLayoutView() == null) {
            builder.b("No layout exception. You need to set up the layout file.");
        } else if (builder.b.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
            builder.c();
        } else if (b.n.a.f.c.a(builder.a)) {
            builder.c();
        } else {
            // When the check fails, only an Activity context can continue; the application-context
            // fallback ends in the error message.
            Context builderContext = builder.a;
            if (builderContext instanceof Activity) {
                b.n.a.f.c.c((Activity) builderContext, builder);
            } else {
                builder.b("Context exception. Request Permission need to pass in a activity context.");
            }
        }
        return Unit.INSTANCE;
    }
}
